// Stand-in for the MoEngage SDK's SdkTask as its init and in-app code names it (not served here): the
// task stand-in tasks.SdkTask (name, synchronous flag, runnable).
package queue

typealias SdkTask = tasks.SdkTask
