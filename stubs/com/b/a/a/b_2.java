// Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp): the GET builder.
package com.b.a.a;

public class b_2 {
    /** get() */
    public static GetBuilder g() {
        return new GetBuilder();
    }
}
