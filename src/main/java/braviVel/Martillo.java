/*
 * Thread that calls next on its Reloj roughly every 100 milliseconds in an endless loop.
 */
package braviVel;

public class Martillo extends Thread
{
    Reloj r;
    
    public Martillo(Reloj r)
    {
      this.r=r;
    }
    
    public void run()
    {
      while(true)
      {
      		 try {
				sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
      		r.next();
      }
    }
}
