package com.alipay.apmobilesecuritysdk.g;

import android.os.Process;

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
      Process.setThreadPriority(0);
      while (!this.owner.tasks.isEmpty()) {
        Runnable task = (Runnable)this.owner.tasks.pollFirst();
        if (task != null)
          task.run();
      }
    }
    catch (Exception e)
    {
    }
    finally
    {
      this.owner.worker = null;
    }
  }
}
