/*
 * Carries a picked file through the upload steps. The data can be set as a File, Uri, InputStream
 * or byte array, alongside its extension and the values sent with it.
 */
package ir.quavirex.app.model;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

/**
 * A file picked or recorded for upload. format ("image" or "video"), type and field are sent with
 * the file; bitmap is kept to show the picture once the upload succeeds.
 */
public class ConfigFile {
    private Bitmap bitmap;
    private File file;
    private Uri uri;
    /**
     * Only held here; nothing in this class reads, opens or closes the stream.
     */
    private InputStream inputStream;
    /**
     * The array is stored as given, not copied, so later writes to it show through.
     */
    private byte[] bytes;
    private String extension;
    private String type;
    private String format;
    private String field;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }
}
