package network

/** The socket callback the environment module provides (a single; nothing calls a member of it). */
class SocketCallback
