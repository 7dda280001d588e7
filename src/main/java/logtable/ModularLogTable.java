/*
 * A shared INSTANCE is built once in the static block; the constructor fills both tables, and
 * multiply and inverse turn products into sums of exponents modulo 928.
 */
package logtable;

import errorcorrection.ModularPolynomial;

// Arithmetic modulo 929, using tables of the powers of 3 and their logarithms.
public final class ModularLogTable {
   public static final ModularLogTable INSTANCE;
   public final ModularPolynomial one;
   public final int[] logTable;
   public final int[] expTable;
   public final ModularPolynomial zero;

   public final int add(int left, int right) {
      return (left + right) % 929;
   }

   public final int inverse(int value) {
      if (value != 0) {
         int logarithm = this.logTable[value];
         // Since 3^928 is 1 modulo 929, 3^(928 - log) is the inverse; for value 1, log 0 gives
         // expTable[928], which is 1.
         return this.expTable[928 - logarithm];
      } else {
         throw new ArithmeticException();
      }
   }

   public final int multiply(int left, int right) {
      // Zero has no logarithm and its table slot stays 0, so a zero factor is handled before the
      // lookup.
      return left != 0 && right != 0 ? this.expTable[(this.logTable[left] + this.logTable[right]) % 928] : 0;
   }

   static {
      ModularLogTable table = new ModularLogTable();
      INSTANCE = table;
   }

   public ModularLogTable() {
      this.expTable = new int[929];
      this.logTable = new int[929];

      int power = 1;
      for(int index = 0; index < 929; ++index) {
         this.expTable[index] = power;
         power = power * 3 % 929;
      }

      // Stops at 927 because expTable[928] is 1 again and would overwrite logTable[1] with 928.
      for(int index = 0; index < 928; ++index) {
         this.logTable[this.expTable[index]] = index;
      }

      this.zero = new ModularPolynomial(this, new int[]{0});
      this.one = new ModularPolynomial(this, new int[]{1});
   }
}
