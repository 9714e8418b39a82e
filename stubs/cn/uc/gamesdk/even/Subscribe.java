// Stand-in for the UC game SDK.
package cn.uc.gamesdk.even;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {
    int event();
}
