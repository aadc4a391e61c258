/*
 * Holds one shared AWT Frame in a static field for the client.
 */
package unnamed;

import java.awt.Frame;

public abstract class AbstractClientWindow extends Node2 {
    

    
    public static Frame frame;

    AbstractClientWindow() {
    }

}
