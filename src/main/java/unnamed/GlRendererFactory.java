/*
 * Creates an OpenGL-backed renderer for an AWT Canvas. Each of the three static methods runs the
 * same steps. It prepares the render context, loads the jaggl native library through the shared
 * loader, and stops the canvas from repainting. It then calls OpenGL.init with fixed format values
 * and the requested multisample count, and wraps the result in an initialized GlFormats. The
 * methods differ only in the constant arguments they pass along, and the constructor always throws
 * an Error, so no instance can be created.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;

public class GlRendererFactory {
   public static BaseRenderer createGlRenderer(Canvas canvas, SlotTable dummyPaint, CollisionMap2 chunk, ModelLoader4 maxFPS, ModelSource2 audioInput, TileSource rendererType, Buffer threadPriority, int multisample) {
      try {
         RenderContext.prepare();
         SharedContext loader = ModelTransform.sharedState((byte)-98);
         // Loading has to come before any OpenGL object is created.
         loader.load("jaggl", (short)255);
         SceneVertex.disableRepaint(canvas, -1577055412);
         OpenGL openGL = new OpenGL();
         long handle = openGL.init(canvas, 8, 8, 8, 24, 0, multisample);
         // A zero handle is treated as failure and reported as a RuntimeException with an empty
         // message.
         if(handle == 0L) {
            throw new RuntimeException("");
         } else {
            GlFormats renderer = new GlFormats(openGL, canvas, handle, dummyPaint, chunk, maxFPS, audioInput, rendererType, threadPriority, multisample);
            // The renderer is initialized before it is returned, so callers always get a ready
            // GlFormats.
            renderer.initialize();
            return renderer;
         }
      } catch (RuntimeException e) {
         // A RuntimeException passes through unchanged. Any other Throwable is replaced by a new
         // RuntimeException with an empty message, so its type and cause are lost.
         throw e;
      } catch (Throwable e) {
         throw new RuntimeException("");
      }
   }

   GlRendererFactory() throws Throwable {
      throw new Error();
   }

   /**
    * Same steps and error handling as createGlRenderer; only the constant arguments differ.
    */
   public static BaseRenderer createGlRendererFast(Canvas canvas, SlotTable dummyPaint, CollisionMap2 chunk, ModelLoader4 maxFPS, ModelSource2 audioInput, TileSource rendererType, Buffer threadPriority, int multisample) {
      try {
         RenderContext.prepare();
         SharedContext loader = ModelTransform.sharedState((byte)-20);
         loader.load("jaggl", (short)255);
         SceneVertex.disableRepaint(canvas, -1745411629);
         OpenGL openGL = new OpenGL();
         long handle = openGL.init(canvas, 8, 8, 8, 24, 0, multisample);
         if(handle == 0L) {
            throw new RuntimeException("");
         } else {
            GlFormats renderer = new GlFormats(openGL, canvas, handle, dummyPaint, chunk, maxFPS, audioInput, rendererType, threadPriority, multisample);
            renderer.initialize();
            return renderer;
         }
      } catch (RuntimeException e) {
         throw e;
      } catch (Throwable e) {
         throw new RuntimeException("");
      }
   }

   /**
    * A third copy of the same sequence, with its own constant arguments.
    */
   public static BaseRenderer createGlRendererSafe(Canvas canvas, SlotTable dummyPaint, CollisionMap2 chunk, ModelLoader4 maxFPS, ModelSource2 audioInput, TileSource rendererType, Buffer threadPriority, int multisample) {
      try {
         RenderContext.prepare();
         SharedContext loader = ModelTransform.sharedState((byte)25);
         loader.load("jaggl", (short)255);
         SceneVertex.disableRepaint(canvas, -1263303723);
         OpenGL openGL = new OpenGL();
         long handle = openGL.init(canvas, 8, 8, 8, 24, 0, multisample);
         if(handle == 0L) {
            throw new RuntimeException("");
         } else {
            GlFormats renderer = new GlFormats(openGL, canvas, handle, dummyPaint, chunk, maxFPS, audioInput, rendererType, threadPriority, multisample);
            renderer.initialize();
            return renderer;
         }
      } catch (RuntimeException e) {
         throw e;
      } catch (Throwable e) {
         throw new RuntimeException("");
      }
   }
}
