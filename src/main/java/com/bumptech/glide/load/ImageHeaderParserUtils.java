/*
 * Asks each parser in list order about a stream or buffer and returns the first definite answer:
 * an orientation other than -1, or an image type other than UNKNOWN. A stream without mark support
 * is wrapped in a RecyclableBufferedInputStream built with the given pool. It is marked once and
 * reset after every parser, so each parser reads from the same start; a buffer is reset through
 * BufferUtils instead. A null source gives -1 or UNKNOWN without asking any parser, as does a list
 * where no parser gives an answer.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import pool.AdEventCallback;
import util.BufferUtils;

public final class ImageHeaderParserUtils {

    public static int getOrientation(@NonNull ArrayList parsers, @Nullable InputStream inputStream, @NonNull AdEventCallback pool) throws IOException {
        int size;
        int orientation = -1;

        if (inputStream == null) {
            size = -1;
        } else {
            // Wrapping is needed because the reset after each parser relies on mark, which a plain
            // stream may not support.
            if (!inputStream.markSupported()) {
                inputStream = new RecyclableBufferedInputStream(inputStream, pool);
            }
            // A parser that reads more than 5242880 bytes past this mark may leave the stream
            // unable to reset.
            inputStream.mark(5242880);
            size = parsers.size();
            for (int i = 0; i < size; i++) {
                ImageHeaderParser imageHeaderParser = (ImageHeaderParser) parsers.get(i);
                try {
                    orientation = imageHeaderParser.getOrientation(inputStream, pool);
                } finally {
                    inputStream.reset();
                }
                if (orientation != -1) {
                    return orientation;
                }
            }
            // Reached only when every parser returned -1; an empty list also ends here with -1.
            return orientation;
        }
        return size;
    }

    @NonNull
    public static ImageHeaderParser.ImageType b(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream inputStream, @NonNull AdEventCallback pool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        inputStream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType imageType = imageHeaderParser.getType(inputStream);
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @NonNull
    public static ImageHeaderParser.ImageType c(@NonNull List<ImageHeaderParser> parsers, @Nullable ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            try {
                ImageHeaderParser.ImageType imageType = parsers.get(i).getType(byteBuffer);
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                // Resetting in finally puts the buffer back for the next parser and for the
                // caller, whichever parser answered.
                BufferUtils.reset(byteBuffer);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
