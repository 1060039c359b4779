package app.ui;

import java.io.IOException;

public final class FileContentsEncoder implements ValueEncoder {
	public static final FileContentsEncoder INSTANCE;
	public static final FieldKey FILENAME_KEY;
	public static final FieldKey CONTENTS_KEY;

	static {
		INSTANCE = new FileContentsEncoder();
		FILENAME_KEY = FieldKey.of("filename");
		CONTENTS_KEY = FieldKey.of("contents");
	}

	/**
	 * Expects a FileEntry value and an EncoderContext, or it throws ClassCastException. Filename
	 * is written before contents.
	 */
	@Override
	public final void encode(Object value, Object context) throws IOException {
		((EncoderContext)context).add(FileContentsEncoder.FILENAME_KEY, ((FileEntry)value).filename);
		((EncoderContext)context).add(FileContentsEncoder.CONTENTS_KEY, ((FileEntry)value).contents);
	}
}
