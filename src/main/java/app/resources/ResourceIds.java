/*
 * Holds a fixed table of named int constants and int arrays, with no methods, so no control passes
 * through it: other code only reads its fields. The int constants are compile-time constants, so
 * any code that uses them carries their values and must be rebuilt when one changes here. The
 * arrays are built once, in declaration order, by the static initializer when the class is first
 * initialized. Each array lists its values in strictly ascending order with no repeats, and every
 * value falls in one of two bands: 16842752 to 16844359, or 2130903042 to 2130904255.
 */
package app.resources;

/**
 * Reading one of the int constants does not initialize this class, because its value is a
 * constant. The first read of any array field does initialize it, and that runs the static
 * initializer below before the read returns. Many fields share a value, so a value alone cannot
 * tell which field it came from.
 */
public final class ResourceIds {
	public static final int A = 4;
	
	/**
	 * The constants ending in 0 make one run with a gap. d0 through z0 take 0 to 22, A0 through O0
	 * take 23 to 37, and P0, Q0 and R0 take 39 to 41, so no such constant holds 38. T0 through Z0
	 * start again at 0 and reach 6.
	 */
	public static final int A0 = 23;
	
	/**
	 * The constants ending in 2 form several runs that restart at zero. A2, B2 and C2 give 0 to 2.
	 * E2 through H2 give 1 to 4, and then I2 jumps to 6. N2 through W2 give 0 to 9. g2 through w2
	 * give 0 to 16, and then x2 and y2 jump to 19 and 20. Z2 and e2 are also 0.
	 */
	public static final int A2 = 0;
	
	/**
	 * The constants ending in 5, together with a6 through d6, step up by one. a5 through z5 run 7
	 * to 32, and A5 through V5 run 33 to 54. W5 through d6 then run 57 to 64, so no constant in
	 * this run holds 55 or 56. Counting letters gives the value only up to V5; from W5 on, each
	 * value is two higher than the count would suggest.
	 */
	public static final int A5 = 33;
	
	public static final int B = 5;
	
	public static final int B0 = 24;
	
	/**
	 * The constants ending in 1 only take 0, 1 or 2. B1, D1, I1, Y1, c1, f1 and x1 are all 0. The
	 * letters after some of these count up from there: E1 is 1, J1 and K1 reach 2, Z1 is 1, g1 and
	 * h1 reach 2, and y1 is 1.
	 */
	public static final int B1 = 0;
	
	public static final int B2 = 1;
	
	public static final int B5 = 34;
	
	public static final int C = 6;
	
	public static final int C0 = 25;
	
	public static final int C2 = 2;
	
	public static final int C5 = 35;
	
	public static final int D = 7;
	
	public static final int D0 = 26;
	
	public static final int D1 = 0;
	
	/**
	 * From D4, the constants ending in 4 count 0 to 10 up to N4. O4 is then 12 and P4 is 14, so 11
	 * and 13 are skipped. R4, T4 and l4 each restart at 0. T4 through Z4 reach 6, a4 through g4
	 * run 3 to 9, and l4 through s4 run 0 to 7.
	 */
	public static final int D4 = 0;
	
	public static final int D5 = 36;
	
	public static final int E = 8;
	
	public static final int E0 = 27;
	
	public static final int E1 = 1;
	
	public static final int E2 = 1;
	
	public static final int E4 = 1;
	
	public static final int E5 = 37;
	
	public static final int F0 = 28;
	
	public static final int F2 = 2;
	
	public static final int F4 = 2;
	
	public static final int F5 = 38;
	
	public static final int G0 = 29;
	
	public static final int G2 = 3;
	
	public static final int G4 = 3;
	
	public static final int G5 = 39;
	
	public static final int H0 = 30;
	
	public static final int H2 = 4;
	
	public static final int H4 = 4;
	
	public static final int H5 = 40;
	
	public static final int I = 0;
	
	public static final int I0 = 31;
	
	public static final int I1 = 0;
	
	public static final int I2 = 6;
	
	public static final int I4 = 5;
	
	public static final int I5 = 41;
	
	public static final int J = 1;
	
	public static final int J0 = 32;
	
	public static final int J1 = 1;
	
	public static final int J2 = 7;
	
	public static final int J4 = 6;
	
	public static final int J5 = 42;
	
	public static final int K = 2;
	
	public static final int K0 = 33;
	
	public static final int K1 = 2;
	
	public static final int K2 = 8;
	
	public static final int K4 = 7;
	
	public static final int K5 = 43;
	
	public static final int L = 3;
	
	public static final int L0 = 34;
	
	public static final int L2 = 9;
	
	public static final int L4 = 8;
	
	public static final int L5 = 44;
	
	public static final int M = 4;
	
	public static final int M0 = 35;
	
	public static final int M4 = 9;
	
	public static final int M5 = 45;
	
	public static final int N = 5;
	
	public static final int N0 = 36;
	
	public static final int N2 = 0;
	
	public static final int N4 = 10;
	
	public static final int N5 = 46;
	
	public static final int O = 6;
	
	public static final int O0 = 37;
	
	public static final int O2 = 1;
	
	/**
	 * The constants ending in 3 take only 0, 1 or 2, in short runs that restart at 0. O3, U3, X3,
	 * d3, g3, j3, n3 and s3 are 0. After X3, Y3 and Z3 take 1 and 2, and a3 takes 1 without a 0
	 * before it.
	 */
	public static final int O3 = 0;
	
	public static final int O4 = 12;
	
	public static final int O5 = 47;
	
	public static final int P = 7;
	
	public static final int P0 = 39;
	
	public static final int P2 = 2;
	
	public static final int P4 = 14;
	
	public static final int P5 = 48;
	
	public static final int Q = 8;
	
	public static final int Q0 = 40;
	
	public static final int Q2 = 3;
	
	public static final int Q5 = 49;
	
	public static final int R = 9;
	
	public static final int R0 = 41;
	
	public static final int R2 = 4;
	
	public static final int R4 = 0;
	
	public static final int R5 = 50;
	
	public static final int S = 10;
	
	public static final int S2 = 5;
	
	public static final int S5 = 51;
	
	public static final int T = 11;
	
	/**
	 * T0 through Z0 repeat 0 to 6, the same values that d0 through j0 hold. So T0 and d0 are
	 * equal, and so is each later pair.
	 */
	public static final int T0 = 0;
	
	public static final int T2 = 6;
	
	public static final int T4 = 0;
	
	public static final int T5 = 52;
	
	public static final int U = 12;
	
	public static final int U0 = 1;
	
	public static final int U2 = 7;
	
	public static final int U3 = 0;
	
	public static final int U4 = 1;
	
	public static final int U5 = 53;
	
	public static final int V = 13;
	
	public static final int V0 = 2;
	
	public static final int V2 = 8;
	
	public static final int V4 = 2;
	
	public static final int V5 = 54;
	
	public static final int W = 14;
	
	public static final int W0 = 3;
	
	public static final int W2 = 9;
	
	public static final int W4 = 3;
	
	public static final int W5 = 57;
	
	public static final int X = 15;
	
	public static final int X0 = 4;
	
	public static final int X3 = 0;
	
	public static final int X4 = 4;
	
	public static final int X5 = 58;
	
	public static final int Y = 16;
	
	public static final int Y0 = 5;
	
	public static final int Y1 = 0;
	
	public static final int Y3 = 1;
	
	public static final int Y4 = 5;
	
	public static final int Y5 = 59;
	
	public static final int Z = 17;
	
	public static final int Z0 = 6;
	
	public static final int Z1 = 1;
	
	public static final int Z2 = 0;
	
	public static final int Z3 = 2;
	
	public static final int Z4 = 6;
	
	public static final int Z5 = 60;
	
	public static final int a3 = 1;
	
	public static final int a4 = 3;
	
	public static final int a5 = 7;
	
	public static final int a6 = 61;
	
	public static final int b4 = 4;
	
	public static final int b5 = 8;
	
	public static final int b6 = 62;
	
	public static final int c1 = 0;
	
	public static final int c4 = 5;
	
	public static final int c5 = 9;
	
	public static final int c6 = 63;
	
	public static final int d0 = 0;
	
	public static final int d1 = 1;
	
	public static final int d3 = 0;
	
	public static final int d4 = 6;
	
	public static final int d5 = 10;
	
	public static final int d6 = 64;
	
	public static final int e0 = 1;
	
	public static final int e2 = 0;
	
	public static final int e3 = 1;
	
	public static final int e4 = 7;
	
	public static final int e5 = 11;
	
	public static final int f0 = 2;
	
	public static final int f1 = 0;
	
	public static final int f4 = 8;
	
	public static final int f5 = 12;
	
	/**
	 * f6, g6 and h6 take 0, 1 and 2. This differs from a6 through d6, which go on from Z5 and
	 * start at 61.
	 */
	public static final int f6 = 0;
	
	public static final int g0 = 3;
	
	public static final int g1 = 1;
	
	public static final int g2 = 0;
	
	public static final int g3 = 0;
	
	public static final int g4 = 9;
	
	public static final int g5 = 13;
	
	public static final int g6 = 1;
	
	public static final int h0 = 4;
	
	public static final int h1 = 2;
	
	public static final int h2 = 1;
	
	public static final int h3 = 1;
	
	public static final int h5 = 14;
	
	public static final int h6 = 2;
	
	public static final int i0 = 5;
	
	public static final int i2 = 2;
	
	public static final int i5 = 15;
	
	public static final int j0 = 6;
	
	public static final int j2 = 3;
	
	public static final int j3 = 0;
	
	public static final int j5 = 16;
	
	public static final int k0 = 7;
	
	public static final int k2 = 4;
	
	public static final int k3 = 1;
	
	public static final int k5 = 17;
	
	public static final int l0 = 8;
	
	public static final int l2 = 5;
	
	public static final int l3 = 2;
	
	public static final int l4 = 0;
	
	public static final int l5 = 18;
	
	public static final int m0 = 9;
	
	public static final int m2 = 6;
	
	public static final int m4 = 1;
	
	public static final int m5 = 19;
	
	/**
	 * Of the lowercase single letters, n, o and p take 0 to 2, and x, y and z take 1 to 3. So n
	 * shares 0 with I, and x shares 1 with o and J.
	 */
	public static final int n = 0;
	
	public static final int n0 = 10;
	
	public static final int n2 = 7;
	
	public static final int n3 = 0;
	
	public static final int n4 = 2;
	
	public static final int n5 = 20;
	
	public static final int o = 1;
	
	public static final int o0 = 11;
	
	public static final int o2 = 8;
	
	public static final int o3 = 1;
	
	public static final int o4 = 3;
	
	public static final int o5 = 21;
	
	public static final int p = 2;
	
	public static final int p0 = 12;
	
	public static final int p2 = 9;
	
	public static final int p3 = 2;
	
	public static final int p4 = 4;
	
	public static final int p5 = 22;
	
	public static final int q0 = 13;
	
	public static final int q2 = 10;
	
	public static final int q4 = 5;
	
	public static final int q5 = 23;
	
	public static final int r0 = 14;
	
	public static final int r2 = 11;
	
	public static final int r4 = 6;
	
	public static final int r5 = 24;
	
	public static final int s0 = 15;
	
	public static final int s2 = 12;
	
	public static final int s3 = 0;
	
	public static final int s4 = 7;
	
	public static final int s5 = 25;
	
	public static final int t0 = 16;
	
	public static final int t2 = 13;
	
	public static final int t3 = 1;
	
	public static final int t5 = 26;
	
	public static final int u0 = 17;
	
	public static final int u2 = 14;
	
	public static final int u3 = 2;
	
	public static final int u5 = 27;
	
	public static final int v0 = 18;
	
	public static final int v2 = 15;
	
	public static final int v5 = 28;
	
	public static final int w0 = 19;
	
	public static final int w2 = 16;
	
	public static final int w5 = 29;
	
	public static final int x = 1;
	
	public static final int x0 = 20;
	
	public static final int x1 = 0;
	
	public static final int x2 = 19;
	
	public static final int x5 = 30;
	
	public static final int y = 2;
	
	public static final int y0 = 21;
	
	public static final int y1 = 1;
	
	public static final int y2 = 20;
	
	public static final int y5 = 31;
	
	public static final int z = 3;
	
	public static final int z0 = 22;
	
	public static final int z5 = 32;
	
	/**
	 * The array fields below are final only as references: no code can point them at another
	 * array. Every element stays writable by any code that can see the field, though. Each field
	 * is one shared array, so a write through one reader is seen by all the others.
	 */
	public static final int[] a;
	
	public static final int[] b;
	
	public static final int[] c;
	
	public static final int[] d;
	
	public static final int[] e;
	
	public static final int[] f;
	
	public static final int[] g;
	
	public static final int[] h;
	
	public static final int[] i;
	
	public static final int[] j;
	
	public static final int[] k;
	
	public static final int[] l;
	
	public static final int[] m;
	
	public static final int[] q;
	
	public static final int[] r;
	
	public static final int[] s;
	
	public static final int[] t;
	
	public static final int[] u;
	
	public static final int[] v;
	
	public static final int[] w;
	
	public static final int[] F;
	
	public static final int[] G;
	
	public static final int[] H;
	
	public static final int[] a0;
	
	public static final int[] b0;
	
	public static final int[] c0;
	
	public static final int[] S0;
	
	public static final int[] a1;
	
	public static final int[] b1;
	
	public static final int[] e1;
	
	public static final int[] i1;
	
	public static final int[] j1;
	
	public static final int[] k1;
	
	public static final int[] l1;
	
	public static final int[] m1;
	
	public static final int[] n1;
	
	public static final int[] o1;
	
	public static final int[] p1;
	
	public static final int[] q1;
	
	public static final int[] r1;
	
	public static final int[] s1;
	
	public static final int[] t1;
	
	public static final int[] u1;
	
	public static final int[] v1;
	
	public static final int[] w1;
	
	public static final int[] z1;
	
	public static final int[] A1;
	
	public static final int[] C1;
	
	public static final int[] F1;
	
	public static final int[] G1;
	
	public static final int[] H1;
	
	public static final int[] L1;
	
	public static final int[] M1;
	
	public static final int[] N1;
	
	public static final int[] O1;
	
	public static final int[] P1;
	
	public static final int[] Q1;
	
	public static final int[] R1;
	
	public static final int[] S1;
	
	public static final int[] T1;
	
	public static final int[] U1;
	
	public static final int[] V1;
	
	public static final int[] W1;
	
	public static final int[] X1;
	
	public static final int[] a2;
	
	public static final int[] b2;
	
	public static final int[] c2;
	
	public static final int[] d2;
	
	public static final int[] f2;
	
	public static final int[] z2;
	
	public static final int[] D2;
	
	public static final int[] M2;
	
	public static final int[] X2;
	
	public static final int[] Y2;
	
	public static final int[] b3;
	
	public static final int[] c3;
	
	public static final int[] f3;
	
	public static final int[] i3;
	
	public static final int[] m3;
	
	public static final int[] q3;
	
	public static final int[] r3;
	
	public static final int[] v3;
	
	public static final int[] w3;
	
	public static final int[] x3;
	
	public static final int[] y3;
	
	public static final int[] z3;
	
	public static final int[] A3;
	
	public static final int[] B3;
	
	public static final int[] C3;
	
	public static final int[] D3;
	
	public static final int[] E3;
	
	public static final int[] F3;
	
	public static final int[] G3;
	
	public static final int[] H3;
	
	public static final int[] I3;
	
	public static final int[] J3;
	
	public static final int[] K3;
	
	public static final int[] L3;
	
	public static final int[] M3;
	
	public static final int[] N3;
	
	public static final int[] P3;
	
	public static final int[] Q3;
	
	public static final int[] R3;
	
	public static final int[] S3;
	
	public static final int[] T3;
	
	public static final int[] V3;
	
	public static final int[] W3;
	
	public static final int[] h4;
	
	public static final int[] i4;
	
	public static final int[] j4;
	
	public static final int[] k4;
	
	public static final int[] t4;
	
	public static final int[] u4;
	
	public static final int[] v4;
	
	public static final int[] w4;
	
	public static final int[] x4;
	
	public static final int[] y4;
	
	public static final int[] z4;
	
	public static final int[] A4;
	
	public static final int[] B4;
	
	public static final int[] C4;
	
	public static final int[] Q4;
	
	public static final int[] S4;
	
	public static final int[] e6;
	
	public static final int[] i6;
	
	public static final int[] j6;
	
	public static final int[] k6;
	
	public static final int[] l6;
	
	public static final int[] m6;
	
	public static final int[] n6;
	
	public static final int[] o6;
	
	public static final int[] p6;
	
	public static final int[] q6;
	
	static {
		// The assignments below run in the order written, each making a new array. a holds 29
		// values, all from the upper band. Ten of them also appear in i6: 2130903330 to
		// 2130903335, 2130903736, 2130903895, 2130904026 and 2130904164.
		a = new int[] { 2130903113, 2130903120, 2130903121, 2130903330,
				2130903331, 2130903332, 2130903333, 2130903334, 2130903335,
				2130903373, 2130903399, 2130903400, 2130903434, 2130903548,
				2130903555, 2130903561, 2130903562, 2130903566, 2130903586,
				2130903609, 2130903736, 2130903842, 2130903895, 2130903913,
				2130903914, 2130904026, 2130904030, 2130904164, 2130904177 };
		
		// b's single value is also the first entry of r1, W1 and H3.
		b = new int[] { 16842931 };
		
		// c's single value is the first entry of b0. It also appears in m1, n1, p1, S4 and j6.
		c = new int[] { 16843071 };
		
		// d has length zero, so any index read throws ArrayIndexOutOfBoundsException, and a loop
		// over it runs no times.
		d = new int[] {};
		
		// e shares five of its six values with a. Only 2130903267 is absent from a.
		e = new int[] { 2130903113, 2130903120, 2130903267, 2130903548,
				2130904030, 2130904177 };
		
		f = new int[] { 2130903461, 2130903592 };
		
		g = new int[] { 16842994, 2130903174, 2130903175, 2130903724,
				2130903725, 2130903838, 2130903976, 2130903978 };
		
		// h and v4 hold the same six values in the same order, but they are separate arrays. So ==
		// between them is false, java.util.Arrays.equals is true, and writing an element of one
		// leaves the other unchanged.
		h = new int[] { 16843036, 16843156, 16843157, 16843158,
				16843532, 16843533 };
		
		// i's second value is the only value of w4 and the first value of j.
		i = new int[] { 16842960, 16843161 };
		
		j = new int[] { 16843161, 16843849, 16843850, 16843851 };
		
		// k starts with three lower-band values and then five upper-band values. Its 2130903434 is
		// the only value of u1.
		k = new int[] { 16842964, 16843919, 16844096, 2130903434,
				2130903462, 2130903714, 2130903715, 2130904016 };
		
		l = new int[] { 2130904010, 2130904011, 2130904013, 2130904014 };
		
		m = new int[] { 2130903710, 2130903711, 2130903712 };
		
		q = new int[] { 16843033, 2130904001, 2130904162, 2130904163 };
		
		r = new int[] { 16843074, 2130904158, 2130904159, 2130904160 };
		
		s = new int[] { 16842804, 16843117, 16843118, 16843119,
				16843120, 16843666, 16843667 };
		
		t = new int[] { 16842804, 2130903107, 2130903108, 2130903109,
				2130903110, 2130903111, 2130903413, 2130903414, 2130903415,
				2130903416, 2130903418, 2130903419, 2130903420, 2130903421,
				2130903438, 2130903493, 2130903524, 2130903533, 2130903636,
				2130903717, 2130904079, 2130904134 };
		
		// u starts with two lower-band values. Its first upper-band value, 2130903042, is the
		// smallest upper-band value in any array here. It has long runs of consecutive values,
		// such as 2130903042 to 2130903054 and 2130904242 to 2130904251; 2130903055 is skipped.
		u = new int[] { 16842839, 16842926, 2130903042, 2130903043,
				2130903044, 2130903045, 2130903046, 2130903047, 2130903048,
				2130903049, 2130903050, 2130903051, 2130903052, 2130903053,
				2130903054, 2130903056, 2130903057, 2130903058, 2130903059,
				2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
				2130903065, 2130903066, 2130903067, 2130903068, 2130903069,
				2130903070, 2130903071, 2130903072, 2130903073, 2130903074,
				2130903079, 2130903082, 2130903083, 2130903084, 2130903085,
				2130903106, 2130903149, 2130903167, 2130903168, 2130903169,
				2130903170, 2130903171, 2130903177, 2130903178, 2130903215,
				2130903224, 2130903280, 2130903281, 2130903282, 2130903284,
				2130903285, 2130903286, 2130903287, 2130903304, 2130903306,
				2130903317, 2130903345, 2130903390, 2130903395, 2130903396,
				2130903402, 2130903408, 2130903425, 2130903426, 2130903430,
				2130903431, 2130903433, 2130903561, 2130903580, 2130903720,
				2130903721, 2130903722, 2130903723, 2130903726, 2130903727,
				2130903728, 2130903729, 2130903730, 2130903731, 2130903732,
				2130903733, 2130903734, 2130903870, 2130903871, 2130903872,
				2130903894, 2130903896, 2130903921, 2130903924, 2130903925,
				2130903926, 2130903949, 2130903954, 2130903956, 2130903957,
				2130903989, 2130903990, 2130904043, 2130904102, 2130904104,
				2130904105, 2130904106, 2130904108, 2130904109, 2130904110,
				2130904111, 2130904122, 2130904123, 2130904179, 2130904180,
				2130904183, 2130904184, 2130904227, 2130904242, 2130904243,
				2130904244, 2130904245, 2130904246, 2130904247, 2130904248,
				2130904249, 2130904250, 2130904251 };
		
		v = new int[] { 2130903114, 2130903124, 2130903125, 2130903127,
				2130903128, 2130903129, 2130903563, 2130903564, 2130903787,
				2130903849, 2130904225, 2130904226 };
		
		w = new int[] { 16843065, 2130903553, 2130903587, 2130903799,
				2130903968, 2130903970, 2130904192, 2130904195, 2130904197 };
		
		// F and H share 2130903122, 2130903863, 2130903865 and 2130903866. H also holds
		// 2130903869, so all four values of O1 appear in H, while F holds only three of them.
		F = new int[] { 2130903122, 2130903434, 2130903479, 2130903480,
				2130903481, 2130903482, 2130903483, 2130903556, 2130903841,
				2130903863, 2130903865, 2130903866 };
		
		G = new int[] { 16843072, 2130903603 };
		
		H = new int[] { 16843039, 16843040, 16843840, 2130903122,
				2130903136, 2130903137, 2130903138, 2130903139, 2130903140,
				2130903142, 2130903143, 2130903144, 2130903542, 2130903863,
				2130903865, 2130903866, 2130903869, 2130903961, 2130903964 };
		
		a0 = new int[] { 2130903089 };
		
		b0 = new int[] { 16843071, 16843072, 2130903192, 2130903193,
				2130903194, 2130903196, 2130903197, 2130903198, 2130903336,
				2130903337, 2130903339, 2130903340, 2130903342 };
		
		c0 = new int[] { 16842804, 16842901, 16842904, 16842923,
				16843039, 16843087, 16843237, 2130903218, 2130903219,
				2130903222, 2130903223, 2130903225, 2130903226, 2130903227,
				2130903229, 2130903230, 2130903231, 2130903232, 2130903233,
				2130903234, 2130903235, 2130903240, 2130903241, 2130903242,
				2130903244, 2130903260, 2130903261, 2130903262, 2130903263,
				2130903264, 2130903265, 2130903266, 2130903450, 2130903554,
				2130903567, 2130903572, 2130903937, 2130903961, 2130903964,
				2130903972, 2130904124, 2130904139 };
		
		S0 = new int[] { 2130903217, 2130903236, 2130903237, 2130903238,
				2130903958, 2130903979, 2130903981 };
		
		a1 = new int[] { 2130903588, 2130903590, 2130903591 };
		
		b1 = new int[] { 2130903256, 2130903259 };
		
		e1 = new int[] { 2130903257, 2130903775, 2130903959 };
		
		i1 = new int[] { 2130903271, 2130903272, 2130903273, 2130903343,
				2130903464, 2130903465, 2130903466, 2130903467, 2130903468,
				2130903469, 2130903470, 2130903471, 2130903478, 2130903535,
				2130903790, 2130903944, 2130903946, 2130904017, 2130904164,
				2130904166, 2130904167, 2130904174, 2130904178 };
		
		j1 = new int[] { 2130903648, 2130903649 };
		
		k1 = new int[] { 16843173, 16843551, 16844359, 2130903090,
				2130903632 };
		
		l1 = new int[] { 16843015, 2130903172, 2130903179, 2130903180 };
		
		// m1 and n1 both hold every value from 2130903650 to 2130903705 except 2130903696. p1 also
		// lacks 2130903668 and 2130903691 in that range, and U1 also lacks 2130903684. So a value
		// from this range sits at a different index in each of the four arrays. 2130903696 itself
		// appears in r1.
		m1 = new int[] { 16842948, 16842960, 16842972, 16842996,
				16842997, 16842999, 16843000, 16843001, 16843002, 16843039,
				16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
				16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
				16843560, 16843701, 16843702, 16843770, 16843840, 2130903095,
				2130903096, 2130903131, 2130903132, 2130903133, 2130903210,
				2130903325, 2130903326, 2130903412, 2130903504, 2130903505,
				2130903506, 2130903507, 2130903508, 2130903509, 2130903510,
				2130903511, 2130903512, 2130903513, 2130903514, 2130903515,
				2130903516, 2130903518, 2130903519, 2130903520, 2130903521,
				2130903522, 2130903544, 2130903650, 2130903651, 2130903652,
				2130903653, 2130903654, 2130903655, 2130903656, 2130903657,
				2130903658, 2130903659, 2130903660, 2130903661, 2130903662,
				2130903663, 2130903664, 2130903665, 2130903666, 2130903667,
				2130903668, 2130903669, 2130903670, 2130903671, 2130903672,
				2130903673, 2130903674, 2130903675, 2130903676, 2130903677,
				2130903678, 2130903679, 2130903680, 2130903681, 2130903682,
				2130903683, 2130903684, 2130903685, 2130903686, 2130903687,
				2130903688, 2130903689, 2130903690, 2130903691, 2130903692,
				2130903693, 2130903694, 2130903695, 2130903697, 2130903698,
				2130903699, 2130903700, 2130903701, 2130903702, 2130903703,
				2130903704, 2130903705, 2130903708, 2130903713, 2130903832,
				2130903833, 2130903878, 2130903886, 2130903892, 2130903915,
				2130903916, 2130903917, 2130904200, 2130904202, 2130904204,
				2130904232 };
		
		// n1 holds 16843699, 16843700 and 2130903709, none of which is in m1. n1 ends at
		// 2130903713, before the larger values that m1 goes on to list.
		n1 = new int[] { 16842948, 16842965, 16842966, 16842967,
				16842968, 16842969, 16842972, 16842996, 16842997, 16842998,
				16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
				16843071, 16843072, 16843699, 16843700, 16843701, 16843702,
				16843840, 16844091, 16844092, 2130903131, 2130903132,
				2130903133, 2130903210, 2130903248, 2130903249, 2130903250,
				2130903251, 2130903252, 2130903322, 2130903325, 2130903326,
				2130903504, 2130903505, 2130903506, 2130903507, 2130903508,
				2130903509, 2130903510, 2130903511, 2130903512, 2130903513,
				2130903514, 2130903515, 2130903516, 2130903518, 2130903519,
				2130903520, 2130903521, 2130903522, 2130903544, 2130903642,
				2130903650, 2130903651, 2130903652, 2130903653, 2130903654,
				2130903655, 2130903656, 2130903657, 2130903658, 2130903659,
				2130903660, 2130903661, 2130903662, 2130903663, 2130903664,
				2130903665, 2130903666, 2130903667, 2130903668, 2130903669,
				2130903670, 2130903671, 2130903672, 2130903673, 2130903674,
				2130903675, 2130903676, 2130903677, 2130903678, 2130903679,
				2130903680, 2130903681, 2130903682, 2130903683, 2130903684,
				2130903685, 2130903686, 2130903687, 2130903688, 2130903689,
				2130903690, 2130903691, 2130903692, 2130903693, 2130903694,
				2130903695, 2130903697, 2130903698, 2130903699, 2130903700,
				2130903701, 2130903702, 2130903703, 2130903704, 2130903705,
				2130903708, 2130903709, 2130903713 };
		
		o1 = new int[] { 2130903328, 2130903891 };
		
		// p1 holds 16843189, 16843190, 2130903321 and 2130903389, none of which is in m1. It also
		// lacks two values that m1 has in the 2130903650 to 2130903705 stretch, so its indices
		// drift from m1's after that point.
		p1 = new int[] { 16842948, 16842960, 16842972, 16842996,
				16842997, 16842999, 16843000, 16843001, 16843002, 16843039,
				16843040, 16843071, 16843072, 16843189, 16843190, 16843551,
				16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
				16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
				16843840, 2130903095, 2130903096, 2130903131, 2130903132,
				2130903133, 2130903210, 2130903321, 2130903325, 2130903326,
				2130903389, 2130903412, 2130903504, 2130903505, 2130903506,
				2130903507, 2130903508, 2130903509, 2130903510, 2130903511,
				2130903512, 2130903513, 2130903514, 2130903515, 2130903516,
				2130903518, 2130903519, 2130903520, 2130903521, 2130903522,
				2130903544, 2130903650, 2130903651, 2130903652, 2130903653,
				2130903654, 2130903655, 2130903656, 2130903657, 2130903658,
				2130903659, 2130903660, 2130903661, 2130903662, 2130903663,
				2130903664, 2130903665, 2130903666, 2130903667, 2130903669,
				2130903670, 2130903671, 2130903672, 2130903673, 2130903674,
				2130903675, 2130903676, 2130903677, 2130903678, 2130903679,
				2130903680, 2130903681, 2130903682, 2130903683, 2130903684,
				2130903685, 2130903686, 2130903687, 2130903688, 2130903689,
				2130903690, 2130903692, 2130903693, 2130903694, 2130903695,
				2130903697, 2130903698, 2130903699, 2130903700, 2130903701,
				2130903702, 2130903703, 2130903704, 2130903705, 2130903708,
				2130903713, 2130903832, 2130903833, 2130903878, 2130903886,
				2130903892, 2130903917, 2130904202, 2130904204 };
		
		q1 = new int[] { 2130903631, 2130904015 };
		
		r1 = new int[] { 16842931, 2130903645, 2130903646, 2130903647,
				2130903696, 2130903706, 2130903707 };
		
		s1 = new int[] { 2130903104, 2130903367, 2130903368, 2130903369,
				2130903370, 2130903371, 2130903372, 2130903374, 2130903375,
				2130903376, 2130903796 };
		
		t1 = new int[] { 2130903102, 2130903103, 2130903130, 2130903279,
				2130903417, 2130903541, 2130903988, 2130904146 };
		
		// u1's only value, 2130903434, also appears in a, k, F, v1, z1, f2, F3, H3 and k4.
		u1 = new int[] { 2130903434 };
		
		v1 = new int[] { 2130903270, 2130903434, 2130903472, 2130903554,
				2130903972, 2130903977 };
		
		// w1's first value is also the only value of A1. A1 and w1 are still separate arrays, so a
		// change to one is not seen through the other.
		w1 = new int[] { 2130903134, 2130903135 };
		
		z1 = new int[] { 16842766, 2130903122, 2130903123, 2130903148,
				2130903434, 2130903450, 2130903484, 2130903485, 2130903554,
				2130903565, 2130903789, 2130903911, 2130903937, 2130903961,
				2130903964, 2130903972, 2130904220 };
		
		A1 = new int[] { 2130903134 };
		
		C1 = new int[] { 2130903620, 2130903718 };
		
		F1 = new int[] { 2130903525, 2130903526, 2130903527, 2130903528,
				2130903529, 2130903530, 2130903531 };
		
		G1 = new int[] { 16844082, 16844083, 16844095, 16844143,
				16844144, 2130903523, 2130903532, 2130903533, 2130903534,
				2130904209 };
		
		H1 = new int[] { 16843017, 16843264, 2130903536 };
		
		L1 = new int[] { 16843165, 16843166, 16843169, 16843170,
				16843171, 16843172, 16843265, 16843275, 16844048, 16844049,
				16844050, 16844051 };
		
		M1 = new int[] { 16843173, 16844052 };
		
		N1 = new int[] { 2130903092, 2130903145, 2130903166, 2130903344,
				2130903364, 2130903581, 2130903582, 2130903583, 2130903584,
				2130903861, 2130903939, 2130903940, 2130903941, 2130904234 };
		
		O1 = new int[] { 2130903863, 2130903865, 2130903866, 2130903869 };
		
		// P1 contains every value of k6. P1 adds 16843551 before them, and 2130903366, 2130903540,
		// 2130903832, 2130903834, 2130904202 and 2130904204 around k6's last value.
		P1 = new int[] { 16843551, 16843552, 16843553, 16843554,
				16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
				16843770, 16843840, 2130903366, 2130903540, 2130903832,
				2130903834, 2130904200, 2130904202, 2130904204 };
		
		// Q1 and S1 both have 21 values and agree up to 2130904204. After that, Q1 lists
		// 2130904236 to 2130904240 and S1 lists 2130904235 to 2130904239. So the same index in
		// their last five places gives values that differ by one.
		Q1 = new int[] { 16843551, 16843554, 16843555, 16843556,
				16843557, 16843558, 16843559, 16843560, 16843770, 16843840,
				2130903366, 2130903540, 2130903832, 2130903834, 2130904202,
				2130904204, 2130904236, 2130904237, 2130904238, 2130904239,
				2130904240 };
		
		R1 = new int[] { 2130903366, 2130903412, 2130903540, 2130903629,
				2130903834, 2130903878, 2130903880, 2130903881, 2130903882,
				2130903883, 2130903982, 2130904202 };
		
		S1 = new int[] { 16843551, 16843554, 16843555, 16843556,
				16843557, 16843558, 16843559, 16843560, 16843770, 16843840,
				2130903366, 2130903540, 2130903832, 2130903834, 2130904202,
				2130904204, 2130904235, 2130904236, 2130904237, 2130904238,
				2130904239 };
		
		T1 = new int[] { 2130903540, 2130903834, 2130903835, 2130903836,
				2130903851, 2130903853, 2130903854, 2130904206, 2130904207,
				2130904208, 2130904229, 2130904230, 2130904231 };
		
		// U1 ends with 2130903788, 2130903792, 2130903798 and 2130903802, none of which m1, n1 or
		// p1 holds.
		U1 = new int[] { 16842948, 16842996, 16842997, 16842999,
				16843000, 16843001, 16843002, 16843701, 16843702, 2130903131,
				2130903132, 2130903133, 2130903210, 2130903325, 2130903326,
				2130903544, 2130903650, 2130903651, 2130903652, 2130903653,
				2130903654, 2130903655, 2130903656, 2130903657, 2130903658,
				2130903659, 2130903660, 2130903661, 2130903662, 2130903663,
				2130903664, 2130903665, 2130903666, 2130903667, 2130903668,
				2130903669, 2130903670, 2130903671, 2130903672, 2130903673,
				2130903674, 2130903675, 2130903676, 2130903677, 2130903678,
				2130903679, 2130903680, 2130903681, 2130903682, 2130903683,
				2130903685, 2130903686, 2130903687, 2130903688, 2130903689,
				2130903690, 2130903691, 2130903692, 2130903693, 2130903694,
				2130903695, 2130903697, 2130903698, 2130903699, 2130903700,
				2130903701, 2130903702, 2130903703, 2130903704, 2130903705,
				2130903708, 2130903713, 2130903788, 2130903792, 2130903798,
				2130903802 };
		
		V1 = new int[] { 16842927, 16842948, 16843046, 16843047,
				16843048, 2130903400, 2130903406, 2130903793, 2130903971 };
		
		// W1's first value equals b's only value. Its second and third values, 16842996 and
		// 16842997, also appear in m1, n1, p1 and U1.
		W1 = new int[] { 16842931, 16842996, 16842997, 16843137 };
		
		X1 = new int[] { 2130903585, 2130903589 };
		
		a2 = new int[] { 16843436, 16843437 };
		
		b2 = new int[] { 2130903115, 2130903116, 2130903117, 2130903118 };
		
		c2 = new int[] { 2130903747, 2130903748, 2130903749, 2130903750,
				2130903751, 2130903752 };
		
		// d2's single value also appears in V3, as its third entry.
		d2 = new int[] { 16843296 };
		
		// f2 starts with o6's first value and also holds o6's other two values, 2130903122 and
		// 2130903123. f2 also holds both values of f3.
		f2 = new int[] { 16842964, 16843191, 16843192, 16843193,
				16843194, 16843237, 2130903122, 2130903123, 2130903352,
				2130903434, 2130903566, 2130903568, 2130903569, 2130903570,
				2130903573, 2130903574, 2130903937, 2130903961, 2130903964,
				2130904018, 2130904019 };
		
		// z2 shares 2130903958 and 2130903981 with S0. Its first value, 2130903216, is not in S0,
		// whose smallest value is 2130903217.
		z2 = new int[] { 2130903216, 2130903958, 2130903981 };
		
		D2 = new int[] { 16843277, 2130903378, 2130903379, 2130903380,
				2130903381, 2130903848, 2130903923, 2130904253, 2130904254,
				2130904255 };
		
		M2 = new int[] { 16843191, 16843192, 16843193, 16843194,
				2130903601, 2130903613, 2130903614, 2130903621, 2130903622,
				2130903626 };
		
		X2 = new int[] { 16843237, 2130903195, 2130903218, 2130903220,
				2130903221, 2130903222, 2130903937, 2130903961, 2130903964,
				2130904012, 2130904018, 2130904019 };
		
		// Y2 and c3 hold equal contents as two distinct arrays. z4 holds just their second value,
		// 2130904221.
		Y2 = new int[] { 2130903179, 2130904221 };
		
		b3 = new int[] { 2130903401, 2130903403, 2130903404, 2130903407 };
		
		c3 = new int[] { 2130903179, 2130904221 };
		
		// f3's two values together appear in H, c0, z1, f2, X2, H3, h4 and S4. E3 holds only the
		// first of them.
		f3 = new int[] { 2130903961, 2130903964 };
		
		// i3 and m3 differ only in their first value; both continue with 16844159 and 2130903717.
		i3 = new int[] { 16843958, 16844159, 2130903717 };
		
		m3 = new int[] { 16842804, 16844159, 2130903717 };
		
		q3 = new int[] { 2130903258, 2130903630 };
		
		r3 = new int[] { 2130903841, 2130904027, 2130904165 };
		
		v3 = new int[] { 16842766, 16842960, 16843156, 16843230,
				16843231, 16843232 };
		
		// w3 shares five of v3's six values. v3's last value, 16843232, is not in w3, which holds
		// 16843233 in that place.
		w3 = new int[] { 16842754, 16842766, 16842960, 16843014,
				16843156, 16843230, 16843231, 16843233, 16843234, 16843235,
				16843236, 16843237, 16843375, 2130903055, 2130903075,
				2130903077, 2130903091, 2130903329, 2130903573, 2130903574,
				2130903850, 2130903969, 2130904186 };
		
		x3 = new int[] { 16842926, 16843052, 16843053, 16843054,
				16843055, 16843056, 16843057, 2130903910, 2130904020 };
		
		y3 = new int[] { 2130903803, 2130903804, 2130903805, 2130903806,
				2130903807, 2130903808 };
		
		z3 = new int[] { 2130903095, 2130903096, 2130903412, 2130903831,
				2130903833, 2130903878, 2130903915, 2130903916, 2130903917,
				2130904202 };
		
		A3 = new int[] { 2130903852, 2130903855 };
		
		B3 = new int[] { 2130903100, 2130903365, 2130903642, 2130903809,
				2130903832, 2130903973 };
		
		C3 = new int[] { 2130903382, 2130903643 };
		
		D3 = new int[] { 2130904076, 2130904077, 2130904078 };
		
		E3 = new int[] { 16843093, 16843097, 16843173, 2130903739,
				2130903961 };
		
		F3 = new int[] { 2130903122, 2130903434, 2130903599, 2130903600,
				2130903605, 2130903606, 2130903610, 2130903611, 2130903612,
				2130903624, 2130903625, 2130903626, 2130903635, 2130903794 };
		
		G3 = new int[] { 2130903547, 2130903608, 2130903795 };
		
		H3 = new int[] { 16842931, 16842964, 16842973, 16843039,
				2130903151, 2130903403, 2130903404, 2130903423, 2130903434,
				2130903547, 2130903600, 2130903602, 2130903604, 2130903605,
				2130903606, 2130903607, 2130903613, 2130903614, 2130903615,
				2130903616, 2130903617, 2130903618, 2130903619, 2130903623,
				2130903626, 2130903627, 2130903794, 2130903961, 2130903964,
				2130904021, 2130904022, 2130904023, 2130904024, 2130904187 };
		
		I3 = new int[] { 2130903255, 2130904075 };
		
		J3 = new int[] { 2130903105, 2130903409, 2130903410, 2130903411,
				2130903716, 2130903784, 2130903791, 2130903837, 2130903846,
				2130903857, 2130903938, 2130903996, 2130903997, 2130903998,
				2130903999, 2130904000, 2130904188, 2130904189, 2130904190 };
		
		K3 = new int[] { 16843126, 16843465, 2130903860 };
		
		L3 = new int[] { 2130904009 };
		
		M3 = new int[] { 16842972, 16843551, 2130903684, 2130903832,
				2130904232 };
		
		// N3's single value is also the middle entry of e1.
		N3 = new int[] { 2130903775 };
		
		P3 = new int[] { 2130903800, 2130904224 };
		
		Q3 = new int[] { 2130903862, 2130903868 };
		
		R3 = new int[] { 16842948, 16842987, 16842993, 2130903486,
				2130903487, 2130903488, 2130903489, 2130903490, 2130903644,
				2130903936, 2130903987, 2130904002 };
		
		S3 = new int[] { 2130903594 };
		
		T3 = new int[] { 2130903141 };
		
		V3 = new int[] { 16842970, 16843039, 16843296, 16843364,
				2130903260, 2130903320, 2130903383, 2130903543, 2130903575,
				2130903641, 2130903918, 2130903919, 2130903947, 2130903948,
				2130904025, 2130904034, 2130904233 };
		
		W3 = new int[] { 2130903347, 2130903348, 2130903349, 2130903350,
				2130903351, 2130903353, 2130903354, 2130903355, 2130903356,
				2130903357 };
		
		// h4 holds every value from 2130903336 to 2130903342. b0 has the same stretch but without
		// 2130903338 and 2130903341.
		h4 = new int[] { 2130903336, 2130903337, 2130903338, 2130903339,
				2130903340, 2130903341, 2130903342, 2130903961, 2130903964,
				2130904018, 2130904019 };
		
		i4 = new int[] { 16842766, 16842788, 16843078, 16843486,
				16843487, 2130903545, 2130903546, 2130903633, 2130903634,
				2130904147, 2130904148, 2130904149, 2130904150, 2130904151,
				2130904155, 2130904156, 2130904157, 2130904161, 2130904192,
				2130904193, 2130904194, 2130904196 };
		
		j4 = new int[] { 2130903984, 2130903985, 2130903986 };
		
		k4 = new int[] { 16843039, 2130903076, 2130903097, 2130903119,
				2130903122, 2130903123, 2130903434, 2130903785 };
		
		t4 = new int[] { 16842930, 16843126, 16843131, 16843362,
				2130903895 };
		
		u4 = new int[] { 16842960, 2130903327 };
		
		// v4 repeats h's contents in a separate array.
		v4 = new int[] { 16843036, 16843156, 16843157, 16843158,
				16843532, 16843533 };
		
		// w4's single value is also found in i and j.
		w4 = new int[] { 16843161 };
		
		x4 = new int[] { 2130903384 };
		
		y4 = new int[] { 16843044, 16843045, 16843074, 2130903975,
				2130903995, 2130904039, 2130904040, 2130904044, 2130904152,
				2130904153, 2130904154, 2130904191, 2130904198, 2130904199 };
		
		// z4's single value is the last entry of both Y2 and c3.
		z4 = new int[] { 2130904221 };
		
		A4 = new int[] { 16842754, 16842994, 16843087 };
		
		// B4 is all upper-band. It is consecutive from 2130904047 to 2130904068, then lists
		// 2130904070 and 2130904072 to 2130904074, so 2130904069 and 2130904071 are absent.
		B4 = new int[] { 2130904047, 2130904048, 2130904049, 2130904050,
				2130904051, 2130904052, 2130904053, 2130904054, 2130904055,
				2130904056, 2130904057, 2130904058, 2130904059, 2130904060,
				2130904061, 2130904062, 2130904063, 2130904064, 2130904065,
				2130904066, 2130904067, 2130904068, 2130904070, 2130904072,
				2130904073, 2130904074 };
		
		// C4's last four values, 2130903524, 2130903533, 2130904079 and 2130904134, also end t.
		C4 = new int[] { 16842901, 16842902, 16842903, 16842904,
				16842906, 16842907, 16843105, 16843106, 16843107, 16843108,
				16843692, 16844165, 2130903524, 2130903533, 2130904079,
				2130904134 };
		
		Q4 = new int[] { 2130904129 };
		
		S4 = new int[] { 16842766, 16842906, 16843039, 16843071,
				16843088, 2130903155, 2130903156, 2130903157, 2130903158,
				2130903159, 2130903160, 2130903161, 2130903162, 2130903163,
				2130903164, 2130903165, 2130903358, 2130903359, 2130903360,
				2130903361, 2130903362, 2130903363, 2130903442, 2130903443,
				2130903444, 2130903445, 2130903446, 2130903447, 2130903454,
				2130903455, 2130903456, 2130903457, 2130903458, 2130903459,
				2130903460, 2130903463, 2130903549, 2130903550, 2130903551,
				2130903552, 2130903557, 2130903558, 2130903559, 2130903560,
				2130903873, 2130903874, 2130903875, 2130903876, 2130903877,
				2130903888, 2130903889, 2130903890, 2130903907, 2130903908,
				2130903909, 2130903961, 2130903964, 2130904004, 2130904005,
				2130904006, 2130904007, 2130904008, 2130904031, 2130904032,
				2130904033 };
		
		e6 = new int[] { 16842804, 2130903448, 2130903449 };
		
		i6 = new int[] { 16842927, 16843072, 2130903173, 2130903268,
				2130903269, 2130903330, 2130903331, 2130903332, 2130903333,
				2130903334, 2130903335, 2130903736, 2130903737, 2130903786,
				2130903794, 2130903839, 2130903840, 2130903895, 2130904026,
				2130904028, 2130904029, 2130904164, 2130904168, 2130904169,
				2130904170, 2130904171, 2130904172, 2130904173, 2130904175,
				2130904176 };
		
		j6 = new int[] { 16842804, 16842904, 16842965, 16842998,
				16843071, 16843072, 16843087, 2130903122 };
		
		// k6 is a subset of P1. Its values sit in the same order in both, but start one index
		// later in P1 because of P1's leading 16843551.
		k6 = new int[] { 16843552, 16843553, 16843554, 16843555,
				16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
				16843840, 2130904200 };
		
		l6 = new int[] { 16842960, 2130903112, 2130903323, 2130903324,
				2130903428, 2130903643, 2130903829, 2130903878, 2130904003,
				2130904201, 2130904203 };
		
		m6 = new int[] { 2130903327, 2130903932, 2130903933, 2130903934,
				2130903935 };
		
		n6 = new int[] { 16842752, 16842970, 2130903864, 2130903867,
				2130904144 };
		
		// o6 is a subset of f2 and takes f2's first value as its own first value.
		o6 = new int[] { 16842964, 2130903122, 2130903123 };
		
		// p6's single value is the first entry of m1, n1, p1, U1 and R3, and the second entry of
		// V1.
		p6 = new int[] { 16842948 };
		
		q6 = new int[] { 16842960, 16842994, 16842995 };
	}
}
