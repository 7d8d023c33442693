/*
 * Runs Runnables on Android Looper threads through Handler-backed executors, each wrapping work so
 * a thrown error is logged instead of ending the loop. An executor either binds its Handler to the
 * constructing thread or starts a daemon thread that prepares a Looper, creates the Handler and
 * wakes the constructor, which blocks until that Handler exists. init() builds the two shared
 * executors kept in static fields. ThreadTask's static helpers instead start a one-off daemon
 * thread per task.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.remoteaudio;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public final class Utils
{	
	/**
	 * True only on the main thread; a thread with no Looper gets null from myLooper() and so gets
	 * false.
	 */
	public static final boolean isMainThread()
	{
		return Looper.myLooper() == Looper.getMainLooper();
	}
	
	/**
	 * Both stay null until init() runs.
	 */
	public static NonUiExecutor nonUiExecutor;
	public static UiExecutor uiExecutor;
	
	/**
	 * UiExecutor creates its Handler on the calling thread, so that thread must have a Looper.
	 * UiExecutor also renames it to "UI".
	 */
	public static final void init()
	{
		nonUiExecutor = new NonUiExecutor();
		uiExecutor = new UiExecutor();
	}
	
	public static abstract class HandlerExecutor
	{
		public Handler handler;
		
		public HandlerExecutor()
		{
			// Handler() binds to the constructing thread's Looper, so that thread must already
			// have one.
			handler = new Handler();
		}
		
		// Leaves the handler to be set by a subclass's own looper thread
		private HandlerExecutor(Handler handler)
		{
			this.handler = handler;
		}
		
		public void quit2() {
			// Ends the loop behind handler, after which Handler refuses new posts; for UiExecutor
			// that is the Looper of the thread that built it.
			handler.getLooper().quit();
		}

		public void post(Runnable runnable)
		{
			postDelayed(runnable, 0);
		}
		
		public final void postDelayed(final Runnable task, int delay)
		{
			if(task == null)
			{
				throw new IllegalArgumentException("thread is null");
			}
		
			// The wrapper catches every Throwable and logs it, so one failing task leaves the
			// looper thread running the next. It is posted with no token, so removeCallbacks(task)
			// cannot reach it.
			handler.postDelayed(new Runnable()
			{
				public void run()
				{
					try
					{
						task.run();
					}
					catch(Throwable t)
					{
						Logger.loge("Exception",t);
					}
				}
			}
			, delay);
		}
		
		// The task itself is the token, so it can be removed with removeCallbacks
		public final void postAtTime(final Runnable countedTask, int delay)
		{
			if(countedTask == null)
			{
				throw new IllegalArgumentException("thread is null");
			}
			
			// Due at uptime plus delay, e.g. uptime 10000 and delay 500 give 10500, so wall-clock
			// changes don't move it.
			if(!handler.postAtTime(new Runnable()
			{
				public void run()
				{
					try
					{
						countedTask.run();
					}
					catch(Throwable t)
					{
						Logger.loge("Exception",t);
					}
			    }
			}
			, countedTask, SystemClock.uptimeMillis() + delay))
			{
				Logger.loge("postAtTime returned false");
			}
		}
		
		public final void removeCallbacks(Runnable target)
		{
			// Removes pending entries whose token is target, which are those queued by postAtTime
			// with that task; a null target clears every pending callback and message.
			handler.removeCallbacksAndMessages(target);
		}
	}
	
	public static final class NonUiExecutor extends HandlerExecutor
	{
		
		private Thread thread = null;
		
		public NonUiExecutor()
		{
			super(null);
			// loopRunnable is already set here, because field initializers run before the
			// constructor body even though it is declared below.
			this.thread = new Thread(loopRunnable);
			this.thread.setName("NON-UI");
			this.thread.setDaemon(true);
			this.thread.start();
			
			// The constructor returns only once the looper thread has published its Handler; the
			// while loop covers spurious wakeups, and an interrupt is just logged before waiting
			// again.
			synchronized(this)
			{
				while(this.handler == null)
				{
					try 
					{
						this.wait();
					}
					catch (InterruptedException e)
					{
						Logger.loge("Exception",e);
					} 
				}
			}
		}
		
		private final Runnable loopRunnable = new NonUiLooperRunnable();
		
		public class NonUiLooperRunnable implements Runnable
		{
			public void run()
		    {
		        Looper.prepare();
		        handler = new Handler();
		        synchronized(NonUiExecutor.this)
		        {
		        	NonUiExecutor.this.notifyAll();
		        }
		        
		        Looper.loop();
		    }
		}
	}
	
	public static final class UiExecutor extends HandlerExecutor
	{
		public UiExecutor()
		{
			Thread.currentThread().setName("UI");
		}
	}
	
	public static final class NamedThreadExecutor extends HandlerExecutor
	{
		public Thread thread = null;
		
		/**
		 * Counts tasks queued by post() that haven't finished; postDelayed and postAtTime leave it
		 * unchanged.
		 */
		public final AtomicInteger pendingCount = new AtomicInteger();
		
		public NamedThreadExecutor(String name)
		{
			super(null);
			this.thread = new Thread(loopRunnable);
			this.thread.setName(name);
			this.thread.setDaemon(true);
			this.thread.start();
			
			synchronized(this)
			{
				while(this.handler == null)
				{
					try 
					{
						this.wait();
					}
					catch (Throwable t)
					{
						Logger.loge("Exception",t);
					} 
				}
			}
		}
		
		public class CountingTask implements Runnable
		{
			final Runnable task;
			
			public CountingTask(Runnable task)
			{
				this.task = task;
			}
			
			public final void run()
			{
				try
				{
					this.task.run();
				}
				catch(Throwable t)
				{
					Logger.loge("Exception",t);
				}
				finally
				{
					// The finally keeps the count in step with post() even when the task throws.
					pendingCount.decrementAndGet();
				}
			}
		}
		
		/**
		 * A throw from the task is logged in CountingTask, so this thread's loop keeps running.
		 * Using this as the token lets clear() drop every task posted here.
		 */
		@Override
		public final void post(final Runnable task)
		{
			// Counted before queueing so a task that finishes quickly can't decrement first; three
			// posts read 3 and drop back to 0 as they run.
			pendingCount.incrementAndGet();
			
			this.handler.postAtTime(new CountingTask(task), this
					, SystemClock.uptimeMillis());
		}

		private final Runnable loopRunnable = new NamedLooperRunnable();
		
		public class NamedLooperRunnable implements Runnable
		{

			public void run()
		    {
				try
				{
			        Looper.prepare();
			        handler = new Handler();
			        synchronized(NamedThreadExecutor.this)
			        {
			        	NamedThreadExecutor.this.notifyAll();
			        }
			        
			        // The + and - lines bracket the loop's life; the - line appears once quit2()
			        // ends the loop.
			        Logger.logd("handler " + Thread.currentThread().getName() + " +");
			        Looper.loop();
			        Logger.logd("handler " + Thread.currentThread().getName() + " -");
				}
				catch(Throwable t)
				{
					Logger.loge("Exception",t);
				}
		    }
		}
		
		public final void clear()
		{
			// Drops only entries tokened with this, the ones from post(); the count is reset
			// because those tasks will now never decrement it.
			this.handler.removeCallbacksAndMessages(this);
			pendingCount.set(0);
		}
	}
	
	public static final class ThreadTask extends HandlerExecutor
	{
		private Thread thread = null;
		
		public ThreadTask(String name)
		{
			super(null);
			this.thread = new Thread(loopRunnable);
			this.thread.setName(name);
			this.thread.setDaemon(true);
			this.thread.start();
			
			synchronized(this)
			{
				while(this.handler == null)
				{
					try 
					{
						this.wait();
					}
					catch (InterruptedException e)
					{
						Logger.loge("Exception",e);
					} 
				}
			}
		}
		
		private final Runnable loopRunnable = new ThreadLooperRunnable();
		
		public class ThreadLooperRunnable implements Runnable
		{
			public void run()
		    {
		        Looper.prepare();
		        handler = new Handler();
		        synchronized(ThreadTask.this)
		        {
		        	ThreadTask.this.notifyAll();
		        }
		        
		        Looper.loop();
		    }
		}
		
		public static class LoggedTask implements Runnable
		{
			final String name;
			final Runnable task;
			final Runnable callback;
			
			public LoggedTask(String name, Runnable task, Runnable callback)
			{
				this.name = name;
				this.task = task;
				this.callback = callback;
			}
			
			public final void run()
			{
				try
				{
					// The callback runs only if the task returns normally, while the closing log
					// line below is written whether or not anything threw.
					Logger.logd(this.name + " task +");
					task.run();
					if(callback != null)
					{
						callback.run();
					}
				}
				catch (Throwable t)
				{
					Logger.loge( "callback Exception",t);
				}
				Logger.logd(this.name + " task -");
			}
		}


		public static final void execute(String name, Runnable task)
		{
			executeWithCallback(name, task, null);
		}
		
		// Runs the task on a new daemon thread, then the optional callback
		public static final void executeWithCallback(String name, Runnable task, Runnable callback)
		{
	        Thread thread = new Thread(new LoggedTask(name, task, callback), name);
			thread.setDaemon(true);
			thread.start();
		}

	}
}
