package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL context (test class path only; it stands before android-all,
 * whose EGL calls native code). getEGL() answers every EGL10 call: one RGBA8888 config with a
 * 16-bit depth buffer, true for the boolean calls, no context.
 */
public abstract class EGLContext {

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    // Any attribute list matches exactly one config here, whereas real EGL lists
                    // only the configs that meet the requested attributes.
                    case "eglChooseConfig":
                        if (args[2] != null) {
                            ((EGLConfig[]) args[2])[0] = new EGLConfig() {
                            };
                        }
                        ((int[]) args[4])[0] = 1;
                        return true;
                    case "eglGetConfigAttrib":
                        int attribute = (Integer) args[2];
                        ((int[]) args[3])[0] = attribute == 0x3025 ? 16 : attribute >= 0x3021 && attribute <= 0x3024 ? 8 : 0;
                        return true;
                    case "eglGetDisplay":
                        return EGL10.EGL_NO_DISPLAY;
                    case "eglGetCurrentContext":
                        return EGL10.EGL_NO_CONTEXT;
                    case "eglGetError":
                        return 0x3000;
                    default:
                        // eglInitialize gets true here but leaves the version array unfilled,
                        // whereas real EGL writes the major and minor version into it.
                        return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
