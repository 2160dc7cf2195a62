/*
 * Forwards every Repository call unchanged to the LocalRepository given at construction, which is
 * held behind the Repository interface so that callers see only that contract.
 */
package app.push.token

import model.AccountViewModel

class DelegatingRepository(localRepository: LocalRepository) : Repository {
    val repository: Repository = localRepository

    override fun initialize(): Boolean {
        return repository.initialize()
    }

    override fun getStorage(): AccountViewModel {
        return repository.getStorage()
    }

    override fun saveToken(token: String) {
        repository.saveToken(token)
    }

    override fun getToken(): String {
        return repository.getToken()
    }
}
