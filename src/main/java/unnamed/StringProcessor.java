/*
 * Passes the string to StringConverter.convert and returns that result unchanged, adding no
 * processing of its own.
 */
package unnamed;

public class StringProcessor {

    public static String process(String str) {
        long t1 = System.currentTimeMillis();
        String result = StringConverter.convert(str);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186256L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
