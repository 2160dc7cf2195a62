package app.core

/** The user provider that the Koin module of app.di4.FocusCallbackLambda (kind 10) creates per resolution. */
interface UserProvider
