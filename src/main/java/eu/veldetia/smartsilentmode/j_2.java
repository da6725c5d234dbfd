/*
 * Holds a table of int constants and int arrays, all final, all assigned once in the static
 * initializer, and with no methods, so other code can only read them. Each array lists its values
 * in ascending order. The plain int fields hold small numbers, and each one that follows an array
 * in the naming order (a to z, A to Z, then the same letters with suffix 0, 1, 2 and 3) has a
 * value inside that array's index range. For example, G through N run from 0 to 7 after the
 * eight-element F. Changing an array's length or order can therefore put the ints that follow it
 * out of range.
 */
package eu.veldetia.smartsilentmode;

public abstract class j_2 {
    /**
     * The int fields are declared in sorted name order rather than next to the array whose index
     * range they fit, and the static initializer assigns them in that same order.
     */
    public static final int A;
    public static final int A0;
    public static final int A1;
    public static final int A2;
    public static final int B;
    public static final int B0;
    public static final int B1;
    public static final int B2;
    public static final int C;
    public static final int C0;
    public static final int C1;
    public static final int C2;
    public static final int D;
    public static final int D0;
    public static final int D1;
    public static final int D2;
    public static final int E0;
    public static final int E1;
    public static final int E2;
    public static final int F0;
    public static final int F1;
    public static final int F2;
    public static final int G;
    public static final int G0;
    public static final int G1;
    public static final int G2;
    public static final int H;
    public static final int H0;
    public static final int H1;
    public static final int H2;
    public static final int I;
    public static final int I0;
    public static final int I1;
    public static final int I2;
    public static final int J;
    public static final int J0;
    public static final int J1;
    public static final int J2;
    public static final int K;
    public static final int K0;
    public static final int K1;
    public static final int K2;
    public static final int L;
    public static final int L0;
    public static final int L1;
    public static final int L2;
    public static final int M;
    public static final int M0;
    public static final int M1;
    public static final int M2;
    public static final int N;
    public static final int N1;
    public static final int N2;
    public static final int O0;
    public static final int O1;
    public static final int O2;
    public static final int P1;
    public static final int P2;
    public static final int Q;
    public static final int Q0;
    public static final int Q1;
    public static final int Q2;
    public static final int R;
    public static final int R0;
    public static final int R1;
    public static final int R2;
    public static final int S;
    public static final int S0;
    public static final int S1;
    public static final int S2;
    public static final int T0;
    public static final int T2;
    public static final int U;
    public static final int U1;
    public static final int U2;
    public static final int V;
    public static final int V0;
    public static final int V1;
    public static final int V2;
    public static final int W;
    public static final int W0;
    public static final int W1;
    public static final int W2;
    public static final int X;
    public static final int X0;
    public static final int X1;
    public static final int X2;
    public static final int Y0;
    public static final int Y2;
    public static final int Z;
    public static final int Z1;
    public static final int Z2;
    public static final int a0;
    public static final int a2;
    public static final int a3;
    public static final int b;
    public static final int b0;
    public static final int b1;
    public static final int c;
    public static final int c0;
    public static final int c1;
    public static final int c3;
    public static final int d;
    public static final int d0;
    public static final int d1;
    public static final int d2;
    public static final int d3;
    public static final int e;
    public static final int e0;
    public static final int e1;
    public static final int e2;
    public static final int f;
    public static final int f0;
    public static final int f1;
    public static final int f3;
    public static final int g;
    public static final int g1;
    public static final int g3;
    public static final int h;
    public static final int h0;
    public static final int h1;
    public static final int h2;
    public static final int h3;
    public static final int i;
    public static final int i0;
    public static final int i1;
    public static final int i2;
    public static final int j;
    public static final int j0;
    public static final int j1;
    public static final int j2;
    public static final int j3;
    public static final int k;
    public static final int k0;
    public static final int k2;
    public static final int k3;
    public static final int l;
    public static final int l0;
    public static final int l2;
    public static final int l3;
    public static final int m;
    public static final int m0;
    public static final int m1;
    public static final int n;
    public static final int n0;
    public static final int n1;
    public static final int o;
    public static final int o0;
    public static final int o2;
    public static final int p;
    public static final int p0;
    public static final int p1;
    public static final int p2;
    public static final int q;
    public static final int q0;
    public static final int q1;
    public static final int q2;
    public static final int r;
    public static final int r0;
    public static final int r1;
    public static final int r2;
    public static final int s;
    public static final int s0;
    public static final int s1;
    public static final int s2;
    public static final int t0;
    public static final int t1;
    public static final int t2;
    public static final int u;
    public static final int u0;
    public static final int u1;
    public static final int u2;
    public static final int v0;
    public static final int v2;
    public static final int w;
    public static final int w0;
    public static final int w1;
    public static final int w2;
    public static final int x0;
    public static final int x1;
    public static final int y1;
    public static final int y2;
    public static final int z;
    public static final int z0;
    public static final int z1;
    public static final int z2;
    /**
     * The arrays come after every int field; final fixes only each array reference, so the
     * elements themselves can still be written through it.
     */
    public static final int[] a;
    public static final int[] t;
    public static final int[] v;
    public static final int[] x;
    public static final int[] y;
    public static final int[] E;
    public static final int[] F;
    public static final int[] O;
    public static final int[] P;
    public static final int[] T;
    public static final int[] Y;
    public static final int[] g0;
    public static final int[] y0;
    public static final int[] N0;
    public static final int[] P0;
    public static final int[] U0;
    public static final int[] Z0;
    public static final int[] a1;
    public static final int[] k1;
    public static final int[] l1;
    public static final int[] o1;
    public static final int[] v1;
    public static final int[] T1;
    public static final int[] Y1;
    public static final int[] b2;
    public static final int[] c2;
    public static final int[] f2;
    public static final int[] g2;
    public static final int[] m2;
    public static final int[] n2;
    public static final int[] x2;
    public static final int[] b3;
    public static final int[] e3;
    public static final int[] i3;

    static {
        // A through D are 2 to 5, and with z = 0 they all stay below 6, the length of y.
        A = 2;
        A0 = 1;
        // A1 through S1 continue w1 to z1 (0 to 3) from 4 up to 22, covering every index of the
        // 23-element v1 with no gap.
        A1 = 4;
        // A2 through Z2 and a3 rise from 3 to 29 after y2 = 0 and z2 = 2, ending at the last index
        // of the 30-element x2; none of them is 1.
        A2 = 3;
        B = 3;
        // B0 = 86 breaks the run between A0 = 1 and C0 = 116; z0, A0 and B0 through M0 all stay
        // within 0 to 126, the positions of the 127-element y0, and M0 is its last.
        B0 = 86;
        B1 = 5;
        B2 = 4;
        C = 4;
        C0 = 116;
        C1 = 6;
        C2 = 5;
        D = 5;
        D0 = 117;
        D1 = 7;
        D2 = 6;
        E0 = 118;
        E1 = 8;
        E2 = 7;
        F0 = 119;
        F1 = 9;
        F2 = 8;
        // G through N count up from 0 to 7, one value for each position of the eight-element F.
        G = 0;
        G0 = 120;
        G1 = 10;
        G2 = 9;
        H = 1;
        H0 = 121;
        H1 = 11;
        H2 = 10;
        I = 2;
        I0 = 122;
        I1 = 12;
        I2 = 11;
        J = 3;
        J0 = 123;
        J1 = 13;
        J2 = 12;
        K = 4;
        K0 = 124;
        K1 = 14;
        K2 = 13;
        L = 5;
        L0 = 125;
        L1 = 15;
        L2 = 14;
        M = 6;
        M0 = 126;
        M1 = 16;
        M2 = 15;
        N = 7;
        N1 = 17;
        N2 = 16;
        // O0 = 0 is the only position of the one-element N0.
        O0 = 0;
        O1 = 18;
        O2 = 17;
        P1 = 19;
        P2 = 18;
        // Q, R and S are 1, 2 and 3 within the four-element P; no field here holds 0.
        Q = 1;
        // Q0 through T0 are 0 to 3, every position of the four-element P0.
        Q0 = 0;
        Q1 = 20;
        Q2 = 19;
        R = 2;
        R0 = 1;
        R1 = 21;
        R2 = 20;
        S = 3;
        S0 = 2;
        S1 = 22;
        S2 = 21;
        T0 = 3;
        T2 = 22;
        // U through X give 0 to 3, every position of the four-element T.
        U = 0;
        // U1, V1, W1 and X1 are 1, 5, 7 and 8, scattered positions within the nine-element T1.
        U1 = 1;
        U2 = 23;
        V = 1;
        // V0 through Y0 cover 0 to 3, all four positions of U0.
        V0 = 0;
        V1 = 5;
        V2 = 24;
        W = 2;
        W0 = 1;
        W1 = 7;
        W2 = 25;
        X = 3;
        X0 = 2;
        X1 = 8;
        X2 = 26;
        Y0 = 3;
        Y2 = 27;
        // Z = 0 together with a0 through f0 = 1 to 6 covers all seven positions of Y.
        Z = 0;
        // Z1 = 0 and a2 = 2 both lie within the three-element Y1; no field holds 1.
        Z1 = 0;
        Z2 = 28;
        a0 = 1;
        a2 = 2;
        a3 = 29;
        // b through s rise from 0 to 28 with gaps (e = 3 jumps to f = 7, then 9, 10, 12 and so
        // on), all inside the 29-element a, and s = 28 is its last position.
        b = 0;
        b0 = 2;
        // b1 through j1 are 0 to 8, every position of the nine-element a1.
        b1 = 0;
        c = 1;
        c0 = 3;
        c1 = 1;
        // c3 = 0 and d3 = 4 are the first and last positions of the five-element b3.
        c3 = 0;
        d = 2;
        d0 = 4;
        d1 = 2;
        // d2 and e2 are 0 and 1, both positions of the two-element c2.
        d2 = 0;
        d3 = 4;
        e = 3;
        e0 = 5;
        e1 = 3;
        e2 = 1;
        f = 7;
        f0 = 6;
        f1 = 4;
        // f3, g3 and h3 are 0 to 2 for e3, and j3, k3 and l3 repeat 0 to 2 for the three-element
        // i3.
        f3 = 0;
        g = 9;
        g1 = 5;
        g3 = 1;
        h = 10;
        // h0 through x0 climb from 1 to 19, jumping from 15 to 18 at w0, and all stay below 22,
        // the length of g0.
        h0 = 1;
        h1 = 6;
        // h2 through l2 are 0 to 4, all five positions of g2.
        h2 = 0;
        h3 = 2;
        i = 12;
        i0 = 2;
        i1 = 7;
        i2 = 1;
        j = 13;
        j0 = 3;
        j1 = 8;
        j2 = 2;
        j3 = 0;
        k = 14;
        k0 = 4;
        k2 = 3;
        k3 = 1;
        l = 15;
        l0 = 5;
        l2 = 4;
        l3 = 2;
        m = 17;
        m0 = 6;
        // m1 and n1 are 0 and 1, both positions of the two-element l1.
        m1 = 0;
        n = 20;
        n0 = 7;
        n1 = 1;
        o = 22;
        o0 = 8;
        // o2, p2 and q2 are 0 to 2 and r2 through w2 are 10 to 15 within the 16-element n2, so w2
        // is its last position and 3 to 9 have no field.
        o2 = 0;
        p = 25;
        p0 = 9;
        // p1 through u1 are 0 to 5, every position of the six-element o1.
        p1 = 0;
        p2 = 1;
        q = 26;
        q0 = 10;
        q1 = 1;
        q2 = 2;
        r = 27;
        r0 = 11;
        r1 = 2;
        r2 = 10;
        s = 28;
        s0 = 12;
        s1 = 3;
        s2 = 11;
        t0 = 13;
        t1 = 4;
        t2 = 12;
        // u and w are both 0, the only position of the one-element t and v respectively.
        u = 0;
        u0 = 14;
        u1 = 5;
        u2 = 13;
        v0 = 15;
        v2 = 14;
        w = 0;
        w0 = 18;
        // w1 through z1 start at 0, and A1 through S1 carry on from 4, so together they form one
        // unbroken run.
        w1 = 0;
        w2 = 15;
        x0 = 19;
        x1 = 1;
        y1 = 2;
        y2 = 0;
        // z and z0 are both 0, the first position of y and of y0.
        z = 0;
        z0 = 0;
        z1 = 3;
        z2 = 2;
        // Values fall into two magnitudes, some near 16,842,000 and others near 2,130,903,000, and
        // where an array mixes both the smaller ones come first.
        a = new int[]{2130903101, 2130903102, 2130903103, 2130903177, 2130903178, 2130903179, 2130903180, 2130903181,
                2130903182, 2130903194, 2130903207, 2130903208, 2130903232, 2130903271, 2130903272, 2130903273,
                2130903274, 2130903275, 2130903286, 2130903289, 2130903371, 2130903409, 2130903440, 2130903443,
                2130903444, 2130903497, 2130903500, 2130903546, 2130903555};
        // t and k1 both contain 16842931; values also repeat elsewhere, as 2130903440 does in a,
        // g2 and x2.
        t = new int[]{16842931};
        v = new int[]{16843071};
        // x and O are empty, so any indexed read of them throws ArrayIndexOutOfBoundsException,
        // and no int field follows either one in name order.
        x = new int[0];
        // Of y's six values, five also appear in a; only 2130903153 does not.
        y = new int[]{2130903101, 2130903102, 2130903153, 2130903271, 2130903500, 2130903555};
        E = new int[]{2130903234, 2130903287};
        F = new int[]{16842994, 2130903122, 2130903123, 2130903360, 2130903361, 2130903406, 2130903480, 2130903481};
        O = new int[0];
        P = new int[]{16843033, 2130903492, 2130903544, 2130903545};
        T = new int[]{16843074, 2130903541, 2130903542, 2130903543};
        // Y holds seven values, all in the smaller range.
        Y = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // g0 has 22 values, and the four that close n2 (2130903256, 2130903265, 2130903510,
        // 2130903527) also appear among its last ones.
        g0 = new int[]{16842804, 2130903095, 2130903096, 2130903097, 2130903098, 2130903099, 2130903216, 2130903217,
                2130903218, 2130903219, 2130903221, 2130903222, 2130903223, 2130903224, 2130903233, 2130903235,
                2130903256, 2130903265, 2130903292, 2130903355, 2130903510, 2130903527};
        // y0 is the largest array, 127 values, with the first two in the smaller range and the
        // rest in the larger; M0 = 126 fits its last element.
        y0 = new int[]{16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047,
                2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056,
                2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
                2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072,
                2130903073, 2130903074, 2130903077, 2130903078, 2130903079, 2130903080, 2130903081, 2130903094,
                2130903113, 2130903115, 2130903116, 2130903117, 2130903118, 2130903119, 2130903124, 2130903125,
                2130903142, 2130903143, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162,
                2130903163, 2130903164, 2130903165, 2130903166, 2130903184, 2130903204, 2130903205, 2130903206,
                2130903209, 2130903211, 2130903226, 2130903227, 2130903229, 2130903230, 2130903231, 2130903273,
                2130903281, 2130903356, 2130903357, 2130903358, 2130903359, 2130903362, 2130903363, 2130903364,
                2130903365, 2130903366, 2130903367, 2130903368, 2130903369, 2130903370, 2130903426, 2130903427,
                2130903428, 2130903439, 2130903441, 2130903451, 2130903452, 2130903453, 2130903454, 2130903470,
                2130903471, 2130903472, 2130903473, 2130903484, 2130903485, 2130903504, 2130903511, 2130903512,
                2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903524, 2130903525,
                2130903556, 2130903557, 2130903558, 2130903559, 2130903577, 2130903591, 2130903592, 2130903593,
                2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600};
        // N0 has a single value, so only position 0 exists.
        N0 = new int[]{2130903082};
        P0 = new int[]{16843016, 2130903139, 2130903140, 2130903141};
        U0 = new int[]{16843015, 2130903120, 2130903126, 2130903127};
        Z0 = new int[]{2130903090, 2130903091, 2130903106, 2130903156, 2130903220, 2130903268, 2130903483, 2130903537};
        a1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903208, 2130903210, 2130903378, 2130903477};
        k1 = new int[]{16842931, 16842996, 16842997, 16843137};
        l1 = new int[]{16843436, 16843437};
        o1 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // v1 has 23 values, 13 in the smaller range followed by 10 in the larger.
        v1 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903076, 2130903084, 2130903176,
                2130903276, 2130903277, 2130903412, 2130903476, 2130903560};
        T1 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903442, 2130903495};
        Y1 = new int[]{16843126, 16843465, 2130903420};
        b2 = new int[]{2130903494};
        c2 = new int[]{2130903422, 2130903425};
        // f2 has 17 values, and no int field follows it in name order.
        f2 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903152, 2130903167, 2130903199, 2130903269,
                2130903278, 2130903293, 2130903448, 2130903449, 2130903468, 2130903469, 2130903496, 2130903501,
                2130903583};
        g2 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903440};
        // m2 has 14 values, and like f2 no int field follows it.
        m2 = new int[]{16843044, 16843045, 16843074, 2130903479, 2130903486, 2130903502, 2130903503, 2130903505,
                2130903538, 2130903539, 2130903540, 2130903564, 2130903565, 2130903566};
        // n2 has 16 values, twelve in the smaller range and four in the larger.
        n2 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130903256, 2130903265, 2130903510, 2130903527};
        // x2 has 30 values and shares 2130903177 through 2130903182 with a.
        x2 = new int[]{16842927, 16843072, 2130903121, 2130903154, 2130903155, 2130903177, 2130903178, 2130903179,
                2130903180, 2130903181, 2130903182, 2130903371, 2130903372, 2130903374, 2130903379, 2130903407,
                2130903408, 2130903440, 2130903497, 2130903498, 2130903499, 2130903546, 2130903547, 2130903548,
                2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554};
        // b3 has five values, whose ends are fitted by c3 = 0 and d3 = 4.
        b3 = new int[]{16842752, 16842970, 2130903423, 2130903424, 2130903536};
        e3 = new int[]{16842964, 2130903104, 2130903105};
        // i3 and e3 each have three values and share none, though i3 shares 16842994 with F.
        i3 = new int[]{16842960, 16842994, 16842995};
    }
}
