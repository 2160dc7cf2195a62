package network

/** The API callback the environment module provides (a single; nothing calls a member of it). */
class ApiCallback
