// Stand-in for the ad SDK's ad request (ads are not rebuilt here): e_2.a_2 is its builder, and the
// field a is what an ad loader takes. It carries nothing, as no ad is served.
package xc;

public class e_2 {

    public final e_2 a = this;

    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
