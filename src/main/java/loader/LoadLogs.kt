package loader

/** Logged when [task] starts. */
class LoadStartLog(private val task: KycLoadTask) : () -> String {
    override fun invoke() = "KycLoadTask: loading ${task.params.key}"
}

/** Logged when [task] has committed and told its listener. */
class LoadDoneLog(private val task: KycLoadTask) : () -> String {
    override fun invoke() = "KycLoadTask: loaded ${task.params.key}"
}

/** Logged when [task] failed. */
class LoadErrorLog(private val task: KycLoadTask) : () -> String {
    override fun invoke() = "KycLoadTask: loading ${task.params.key} failed"
}
