package unnamed;

public class TrigTables2 {
   /**
    * Index i is i / 16384 of a full turn, so index 4096 is a quarter turn where sin is 1.
    */
   static final float[] sinTable = new float[16384];
   static final float[] cosTable = new float[16384];
   static {
      double step = 0.00038349519697141029D; // PI / 8192: a full turn split into 16384 steps
      for(int index = 0; index < 16384; ++index) {
         sinTable[index] = (float)Math.sin((double)index * step);
         cosTable[index] = (float)Math.cos((double)index * step);
      }

   }

   TrigTables2() throws Throwable {
      throw new Error(); //Evita que la clase sea instanciada
   }
}
