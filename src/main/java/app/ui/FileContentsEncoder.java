/*
 * A Firebase ObjectEncoder that writes a FileEntry as two fields, filename and contents, through
 * the context it is given. A single shared INSTANCE is created when the class loads.
 */
package app.ui;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class FileContentsEncoder implements ObjectEncoder {
	public static final FileContentsEncoder INSTANCE;
	public static final FieldDescriptor FILENAME_KEY;
	public static final FieldDescriptor CONTENTS_KEY;

	static {
		// The field descriptors are built once here and reused on every encode call, so the field
		// names stay the same across encodings.
		INSTANCE = new FileContentsEncoder();
		FILENAME_KEY = FieldDescriptor.of("filename");
		CONTENTS_KEY = FieldDescriptor.of("contents");
	}

	/**
	 * Expects a FileEntry value and an ObjectEncoderContext, or it throws ClassCastException. Filename
	 * is written before contents.
	 */
	@Override
	public final void encode(Object value, Object context) throws IOException {
		((ObjectEncoderContext)context).add(FileContentsEncoder.FILENAME_KEY, ((FileEntry)value).filename);
		((ObjectEncoderContext)context).add(FileContentsEncoder.CONTENTS_KEY, ((FileEntry)value).contents);
	}
}
