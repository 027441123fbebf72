package com.veldenia.lostpixels.device;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's GPU (a Robolectric shadow of GLES20, listed in
 * robolectric.properties): hands out names for shaders, programs, textures and buffers and
 * reports every shader and program as built. Every other GL call does nothing.
 */
@Implements(GLES20.class)
public class ShadowGLES20 {

    private static int lastName = 0;

    @Implementation
    protected static String glGetString(int name) {
        return "";
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return ++lastName;
    }

    @Implementation
    protected static int glCreateProgram() {
        return ++lastName;
    }

    @Implementation
    protected static void glGenTextures(int n, IntBuffer textures) {
        for (int i = 0; i < n; i++) {
            textures.put(textures.position() + i, ++lastName);
        }
    }

    @Implementation
    protected static void glGenBuffers(int n, IntBuffer buffers) {
        for (int i = 0; i < n; i++) {
            buffers.put(buffers.position() + i, ++lastName);
        }
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int name, IntBuffer params) {
        // Every shader compiles and every program links here, whereas a real GLES20 driver reports
        // each build's actual status and error log.
        if (name == GLES20.GL_COMPILE_STATUS) {
            params.put(params.position(), 1);
        }
    }

    @Implementation
    protected static void glGetProgramiv(int program, int name, IntBuffer params) {
        if (name == GLES20.GL_LINK_STATUS) {
            params.put(params.position(), 1);
        }
    }
}
