/*
 * Lets callers reach an implementer's DisposableSource through one shared property.
 */
package app.core.rx

import scope.DisposableSource

interface HasDisposables {
    val disposables: DisposableSource
}
