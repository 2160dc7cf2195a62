// The futures order form's amount state under the name the DI lambdas cast their (no-op) amount callbacks' argument to.
package amount

typealias AmountState = app.future.buysell.AmountScreenState
