package javax.microedition.khronos.egl;

/**
 * Stand-in for the device's EGL 1.0 interface (test class path only): the members libGDX's
 * Android backend uses, answered by the proxy in EGLContext.getEGL().
 */
public interface EGL10 extends EGL {
    /**
     * These four constants are objects here, whereas Android's EGL10 sets all of them to null, so
     * a null check no longer matches them.
     */
    Object EGL_DEFAULT_DISPLAY = new Object();
    EGLContext EGL_NO_CONTEXT = new EGLContext() {
        @Override
        public javax.microedition.khronos.opengles.GL getGL() {
            return null;
        }
    };
    EGLDisplay EGL_NO_DISPLAY = new EGLDisplay() {
    };
    EGLSurface EGL_NO_SURFACE = new EGLSurface() {
    };

    EGLDisplay eglGetDisplay(Object nativeDisplay);

    boolean eglInitialize(EGLDisplay display, int[] majorMinor);

    boolean eglTerminate(EGLDisplay display);

    boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int configSize, int[] numConfig);

    boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value);

    EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribs);

    boolean eglDestroyContext(EGLDisplay display, EGLContext context);

    EGLContext eglGetCurrentContext();

    int eglGetError();
}
