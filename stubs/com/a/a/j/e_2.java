// Stand-in for OkGo's Progress (com.lzy.okgo.model): the state of one transfer, under the field letters the app reads.
package com.a.a.j;

import com.a.a.k.BaseRequest;

import java.io.Serializable;

public class e_2 {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    /** tag */
    public String v;
    /** folder */
    public String x;
    /** filePath */
    public String y;
    /** fileName */
    public String z;
    /** fraction, 0 to 1 */
    public float A;
    /** totalSize in bytes, -1 while unknown */
    public long B = -1;
    /** currentSize in bytes */
    public long C;
    /** speed in bytes per second */
    public long D;
    /** status, NONE to FINISH */
    public int E = NONE;
    /** priority: higher runs first */
    public int F;
    /** request */
    public BaseRequest H;
    /** extra1 */
    public Serializable I;
    /** exception */
    public Throwable L;

    private long lastTime;
    private long lastSize;

    /** Starts counting a transfer from nothing. */
    public synchronized void begin() {
        C = 0;
        A = 0;
        D = 0;
        lastSize = 0;
        lastTime = System.currentTimeMillis();
    }

    /** Adds the bytes just moved; true when the listeners are due a refresh (every 300 ms, and at the end). */
    public synchronized boolean advance(long bytes) {
        C += bytes;
        A = B > 0 ? Math.min(1f, (float) C / B) : 0;
        long now = System.currentTimeMillis();
        if (now - lastTime < 300 && (B <= 0 || C < B)) return false;
        D = now > lastTime ? (C - lastSize) * 1000 / (now - lastTime) : D;
        lastTime = now;
        lastSize = C;
        return true;
    }

    @Override
    public String toString() {
        return "Progress{tag=" + v + ", status=" + E + ", " + C + "/" + B + ", filePath=" + y + "}";
    }
}
