/*
 * Polynomial over a GaloisField, stored with the highest-degree coefficient first. Addition is
 * done by XOR; multiplication and evaluation call the field's multiply. Results built here go
 * through the constructor, which strips leading zeros, so isZero and getDegree can read the first
 * coefficient and the array length directly. Binary operations require both polynomials to share
 * the same field.
 */
package app.reedsolomon;

public final class ReedSolomonPoly {
    /**
     * Index 0 holds the highest-degree coefficient; {3, 0, 5} is 3x^2 + 5.
     */
    public final int[] coefficients;
    public final GaloisField field;

    public ReedSolomonPoly(GaloisField galoisField, int[] coefficients) {
        int index = 0;
        // Empty arrays are rejected; arrays of one element or with a nonzero first entry are kept
        // as given, not copied.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = galoisField;
        int length = coefficients.length;
        if (length <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
            return;
        }
        // Strip leading zero coefficients
        int count = length;
        int firstNonZero = 1;
        // Finds the first nonzero entry; {0, 0, 3, 5} gives firstNonZero 2 and the stored array
        // {3, 5}, while all zeros collapse to {0}.
        while (firstNonZero < length && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == length) {
            this.coefficients = new int[]{0};
            return;
        }
        int[] trimmed = new int[count - firstNonZero];
        this.coefficients = trimmed;
        while (true) {
            int[] target = this.coefficients;
            if (index >= target.length) {
                return;
            }
            target[index] = coefficients[firstNonZero + index];
            index++;
        }
    }

    public final ReedSolomonPoly add(ReedSolomonPoly other) {
        GaloisField otherField = other.field;
        GaloisField galoisField = this.field;
        if (!galoisField.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        // Orders the arrays so larger is the longer one; the leading terms only it has are copied
        // and the overlapping tail is XORed. For {3, 4, 5} plus {1, 2}: lengthDiff 1, result {3,
        // 4^1, 5^2} = {3, 5, 7}.
        int[] larger = other.coefficients;
        int[] smaller = this.coefficients;
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        // The constructor trims any leading terms that cancelled, so adding a polynomial to itself
        // gives {0}.
        return new ReedSolomonPoly(galoisField, sum);
    }

    public final int evaluateAt(int point) {
        int index = 0;
        // At 0 only the constant term survives.
        if (point == 0) {
            return getCoefficient(0);
        }
        int[] coefficients = this.coefficients;
        if (point == 1) {
            // At 1 the value is the sum (XOR) of all coefficients
            int length = coefficients.length;
            // For {3, 5, 7} this gives 3^5^7 = 1.
            int sum = 0;
            while (index < length) {
                int coefficient = coefficients[index];
                GaloisField galoisField = GaloisField.one;
                sum ^= coefficient;
                index++;
            }
            return sum;
        }
        // Horner's scheme from the leading coefficient: each step multiplies the running value by
        // point in the field and XORs in the next coefficient.
        int result = coefficients[0];
        int length = coefficients.length;
        for (int i = 1; i < length; i++) {
            result = this.field.multiply(point, result) ^ coefficients[i];
        }
        return result;
    }

    public final int getCoefficient(int degree) {
        int[] coefficients = this.coefficients;
        // Degree counts from the end of the array, so degree 0 is the last element; a degree above
        // getDegree or below 0 indexes outside the array and throws.
        return coefficients[(coefficients.length - 1) - degree];
    }

    public final int getDegree() {
        return this.coefficients.length - 1;
    }

    public final boolean isZero() {
        // Holds only because the constructor trims leading zeros, leaving 0 in front just for the
        // zero polynomial.
        return this.coefficients[0] == 0;
    }

    public final ReedSolomonPoly multiplyByScalar(int scalar) {
        GaloisField galoisField = this.field;
        if (scalar == 0) {
            // A scalar of 0 gives the field's zero polynomial, and 1 returns this same instance.
            return galoisField.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int[] coefficients = this.coefficients;
        int length = coefficients.length;
        int[] product = new int[length];
        for (int i = 0; i < length; i++) {
            product[i] = galoisField.multiply(coefficients[i], scalar);
        }
        return new ReedSolomonPoly(galoisField, product);
    }

    public final ReedSolomonPoly multiply(ReedSolomonPoly other) {
        GaloisField otherField = other.field;
        GaloisField galoisField = this.field;
        if (!galoisField.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (!isZero() && !other.isZero()) {
            int[] coefficients = this.coefficients;
            int length = coefficients.length;
            int[] otherCoefficients = other.coefficients;
            int otherLength = otherCoefficients.length;
            // Degrees add, so lengths m and n need m + n - 1 slots; each pair of terms is
            // multiplied in the field and XORed into slot i + j.
            int[] product = new int[(length + otherLength) - 1];
            for (int i = 0; i < length; i++) {
                int coefficient = coefficients[i];
                for (int j = 0; j < otherLength; j++) {
                    product[i + j] ^= galoisField.multiply(coefficient, otherCoefficients[j]);
                }
            }
            return new ReedSolomonPoly(galoisField, product);
        }
        // If either factor is zero, the result is the field's zero polynomial.
        return galoisField.zero;
    }

    public final ReedSolomonPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        GaloisField galoisField = this.field;
        if (coefficient == 0) {
            return galoisField.zero;
        }
        int[] coefficients = this.coefficients;
        int length = coefficients.length;
        // Multiplies by coefficient times x^degree: the scaled coefficients fill the front and
        // degree zero slots stay at the end, so {3, 5} with degree 2 becomes {3c, 5c, 0, 0}.
        int[] product = new int[degree + length];
        for (int i = 0; i < length; i++) {
            product[i] = galoisField.multiply(coefficients[i], coefficient);
        }
        return new ReedSolomonPoly(galoisField, product);
    }

    @Override
    public final String toString() {
        if (isZero()) {
            return "0";
        }
        // Writes terms from the highest degree down, skipping zero coefficients; each coefficient
        // prints as 1, a or a^k with k from logTable, and is left out when it is 1 except in the
        // constant term.
        StringBuilder sb = new StringBuilder(getDegree() * 8);
        int degree = getDegree();
        while (degree >= 0) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (degree == getDegree()) {
                        sb.append("-");
                    } else {
                        sb.append(" - ");
                    }
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    GaloisField galoisField = this.field;
                    if (coefficient == 0) {
                        galoisField.getClass();
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = galoisField.logTable[coefficient];
                    if (alphaPower == 0) {
                        sb.append('1');
                    } else if (alphaPower == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(alphaPower);
                    }
                }
                // Degree 1 prints as x, and the constant term gets no variable.
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
            degree--;
        }
        return sb.toString();
    }
}
