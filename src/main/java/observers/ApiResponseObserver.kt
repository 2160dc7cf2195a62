package observers

import io.reactivex.observers.DisposableSingleObserver

/**
 * What receives one request's reply (onSuccess) or its failure (onError). It is a Disposable, so
 * a presenter keeps it in its [disposables.ApiResponseListener] and drops it with the screen.
 */
abstract class ApiResponseObserver<T> : DisposableSingleObserver<T>()
