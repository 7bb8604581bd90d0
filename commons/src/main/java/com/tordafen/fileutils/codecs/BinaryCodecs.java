package com.tordafen.fileutils.codecs;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HexFormat;

/**
 * Text forms of binary values. HEX writes lower case and reads either case; NONE is the bytes
 * as UTF-8 text.
 */
public enum BinaryCodecs {

	HEX {
		@Override
		public String encode(byte[] data) {
			return HexFormat.of().formatHex(data);
		}

		@Override
		public byte[] decode(String text) {
			return HexFormat.of().parseHex(text);
		}
	},
	BASE64 {
		@Override
		public String encode(byte[] data) {
			return Base64.getEncoder().encodeToString(data);
		}

		@Override
		public byte[] decode(String text) {
			return Base64.getMimeDecoder().decode(text);
		}
	},
	NONE {
		@Override
		public String encode(byte[] data) {
			return new String(data, StandardCharsets.UTF_8);
		}

		@Override
		public byte[] decode(String text) {
			return text.getBytes(StandardCharsets.UTF_8);
		}
	};

	public abstract String encode(byte[] data);

	public abstract byte[] decode(String text);
}
