package app.tv;

/* Remembers the thread it was run on. */
public class ThreadCapture implements Runnable {
   /**
    * Stays null until run has executed.
    */
   public Thread thread;

   @Override
   public void run() {
      // Subclasses call super.run() first so this refers to their thread.
      this.thread = Thread.currentThread();
   }
}
