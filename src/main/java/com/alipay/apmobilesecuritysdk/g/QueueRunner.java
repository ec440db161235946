/*
 * Runs the worker loop for TaskQueue. It takes tasks off the shared list one at a time and runs
 * them until the list is empty. It then clears the queue's worker field, so the next enqueue
 * starts a new thread. The list and the worker field are guarded by the TaskQueue monitor, the
 * same lock enqueue holds.
 */
package com.alipay.apmobilesecuritysdk.g;

import android.os.Process;
import android.util.Log;

final class QueueRunner
  implements Runnable
{
  final TaskQueue owner;

  QueueRunner(TaskQueue taskQueue)
  {
    this.owner = taskQueue;
  }

  public final void run()
  {
    try
    {
      // Puts this thread at normal priority rather than the priority it inherited.
      Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
      while (true) {
        Runnable task;
        // the queue is checked and the worker cleared under the lock that enqueue takes
        synchronized (this.owner) {
          // Seeing the list empty and clearing worker happen in one locked step. An enqueue either
          // lands before this check and its task gets run, or it sees worker null and starts a
          // fresh thread, so no task is left waiting.
          if (this.owner.tasks.isEmpty()) {
            this.owner.worker = null;
            return;
          }
          task = this.owner.tasks.pollFirst();
        }
        // The task runs outside the lock so enqueue is not blocked meanwhile; an Exception from it
        // is logged and the loop moves on to the next task.
        try {
          if (task != null)
            task.run();
        } catch (Exception e) {
          Log.e("TaskQueue", "queued task failed", e);
        }
      }
    }
    catch (Exception e)
    {
    }
    finally
    {
      // Clears worker only while it still names this thread, so a newer worker started after this
      // one is not wiped out.
      synchronized (this.owner) {
        if (this.owner.worker == Thread.currentThread())
          this.owner.worker = null;
      }
    }
  }
}
