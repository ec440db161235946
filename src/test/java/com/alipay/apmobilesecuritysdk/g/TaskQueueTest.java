/*
 * Tests the singleton TaskQueue: tasks run in enqueue order on a thread other than the caller's, a
 * new worker starts after the previous one has ended and set worker back to null, and a task
 * enqueued just as the worker sees an empty queue still runs.
 */
package com.alipay.apmobilesecuritysdk.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {

	/**
	 * Both lists are synchronized because tasks append to them from the worker thread while the
	 * test thread reads them.
	 */
	private final List<String> ran = Collections.synchronizedList(new ArrayList<String>());
	private final List<Thread> threads = Collections.synchronizedList(new ArrayList<Thread>());

	private Runnable task(final String name, final CountDownLatch done) {
		return () -> {
			ran.add(name);
			threads.add(Thread.currentThread());
			done.countDown();
		};
	}

	@Test
	public void tasksRunInOrderOffTheCallerAndAfterTheWorkerEnds() throws InterruptedException {
		CountDownLatch first = new CountDownLatch(3);
		TaskQueue queue = TaskQueue.getInstance();
		queue.enqueue(task("a", first));
		queue.enqueue(task("b", first));
		queue.enqueue(task("c", first));
		first.await(5, TimeUnit.SECONDS);
		assertEquals("[a, b, c]", ran.toString());
		assertNotSame(Thread.currentThread(), threads.get(0));

		// Waiting for the worker to exit means task d has to be run by a newly started worker.
		while (queue.worker != null)
			Thread.sleep(10);
		CountDownLatch second = new CountDownLatch(1);
		queue.enqueue(task("d", second));
		second.await(5, TimeUnit.SECONDS);
		assertEquals("[a, b, c, d]", ran.toString());
	}

	@Test
	public void aTaskEnqueuedAsTheWorkerFindsTheQueueEmptyStillRuns() throws InterruptedException {
		TaskQueue queue = TaskQueue.getInstance();
		while (queue.worker != null)
			Thread.sleep(10);
		CountDownLatch late = new CountDownLatch(1);
		// the first time the worker finds the queue empty, another thread enqueues a task
		queue.tasks = new LinkedList<Runnable>() {
			boolean raced;

			@Override
			public boolean isEmpty() {
				boolean empty = super.isEmpty();
				if (empty && !raced) {
					raced = true;
					Thread other = new Thread(() -> queue.enqueue(task("late", late)));
					other.start();
					try {
						other.join(200);
					} catch (InterruptedException e) {
					}
				}
				// The empty answer is now stale, which is exactly the moment a worker that quit
				// would leave the late task unrun.
				return empty;
			}
		};
		queue.enqueue(task("first", new CountDownLatch(1)));
		// Passes only if the late task runs within five seconds.
		assertTrue(late.await(5, TimeUnit.SECONDS));
	}
}
