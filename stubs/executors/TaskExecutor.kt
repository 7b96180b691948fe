// Stand-in for the obfuscated build's `Runnable::run` executor (renamed; [id] is the lambda's id):
// runs each task at once on the calling thread.
package executors

import java.util.concurrent.Executor

class TaskExecutor(val id: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
