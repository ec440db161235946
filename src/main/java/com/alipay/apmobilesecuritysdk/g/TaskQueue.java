/*
 * Acts as a process-wide serial executor. enqueue appends a task and starts a worker thread only
 * when none is running, so tasks run one at a time, in insertion order, on that thread.
 */
package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;

public final class TaskQueue
{
  private static TaskQueue instance = new TaskQueue();
  Thread worker = null;
  LinkedList<Runnable> tasks = new LinkedList<Runnable>();

  public static TaskQueue getInstance()
  {
    return instance;
  }

  /**
   * Package-private worker and tasks are shared with QueueRunner, which reads and clears them
   * under this same monitor.
   */
  public final synchronized void enqueue(Runnable r) {
    this.tasks.add(r);
    if (this.worker == null) {
      this.worker = new Thread(new QueueRunner(this));
      this.worker.start();
    }
  }
}
