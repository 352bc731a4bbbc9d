/*
 * Generic contract over a source T: a boolean check and a sized Resource<Z> factory, each taking
 * Options.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface f_2<T, Z> {

    boolean a(T source, Options options) throws IOException;

    Resource<Z> b(T source, int width, int height,
                           Options options) throws IOException;
}
