// Stand-in for Register's access to the payment method in use.
package com.nijikokun.register.payment;

public class Methods {
    private static Method method;

    public static Method getMethod() {
        return method;
    }

    public static void setMethod(Method method) {
        Methods.method = method;
    }
}
