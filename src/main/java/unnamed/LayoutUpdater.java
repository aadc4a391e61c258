package unnamed;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

public abstract class LayoutUpdater {

	/** The usable height of the client's container (the frame minus its insets, at least 1), measured with its width VarpAction.lastVarp; read as {@code height * 1288528401}, written * 1693306609. */
	static int height;

   LayoutUpdater() {}

   static boolean isControlCode(int code, int dummy) {
      try {
       // True for codes 44 to 53 inclusive and for 15.
       return 44 == code || 45 == code || code == 46 || code == 47 || 48 == code || 49 == code || code == 50 || 51 == code || code == 52 || code == 53 || 15 == code;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ct.bj(" + ')');
      }
   }

   /** drawLetterbox under the name TextResolver.resizeCanvas calls after a resize: the margins around the moved canvas are repainted. */
   static void refreshLayout(int dummy) {
      drawLetterbox(dummy);
   }

   public static void drawLetterbox(int dummy) {
      try {
       // Letterboxing is skipped entirely while a separate window frame exists.
       if(null != AbstractClientWindow.frame) {
          return;
       }

       int left = -1722937665 * client.clientX;
       int top = client.clientY * -1326030265;
       int right = VarpAction.lastVarp * -1855965769 - ScreenSettings.pingStatus * 893721729 - left;
       int bottom = height * 1288528401 - client.clientHeight * 599347441 - top;
       // Each margin is painted only when it is positive. A negative value means the view
       // overflows on that side, and that side is left as it is.
       if(left > 0 || right > 0 || top > 0 || bottom > 0) {

          try {
             Container container = ValueCounter.getActiveContainer(-1625999062);
             int insetLeft = 0;
             int insetTop = 0;
             // Insets apply only to the program's window, whose borders the canvas sits inside;
             // any other container is painted from its own origin.
             if(FrameHolder.window == container) {
                Insets insets = FrameHolder.window.getInsets();
                insetLeft = insets.left;
                insetTop = insets.top;
             }

             Graphics graphics = container.getGraphics();
             graphics.setColor(Color.black);
             if(left > 0) {
                graphics.fillRect(insetLeft, insetTop, left, height * 1288528401);
             }

             if(top > 0) {
                graphics.fillRect(insetLeft, insetTop, VarpAction.lastVarp * -1855965769, top);
             }

             if(right > 0) {
                // The right bar ends at the full width, so it starts at width minus right.
                graphics.fillRect(insetLeft + -1855965769 * VarpAction.lastVarp - right, insetTop, right, height * 1288528401);
             }

             if(bottom > 0) {
                graphics.fillRect(insetLeft, insetTop + height * 1288528401 - bottom, -1855965769 * VarpAction.lastVarp, bottom);
             }
          } catch (Exception e) {
             ;
          }
       }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ct.fd(" + ')');
      }
   }

   static boolean isActionCode(int code, int dummy) {
      try {
       // True for codes 2, 3, 4, 5, 6, 1001 and 1002; false for every other code.
       return 3 != code && 4 != code && code != 5 && code != 6 && code != 1001 && code != 1002 ? 2 == code : true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ct.bl(" + ')');
      }
   }
}
