// Stand-in for the B4A runtime's Bit keywords.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int ParseInt(String text, int radix) {
        return Integer.parseInt(text, radix);
    }

    public static String ToHexString(int value) {
        return Integer.toHexString(value);
    }

    public static int And(int a, int b) {
        return a & b;
    }
}
