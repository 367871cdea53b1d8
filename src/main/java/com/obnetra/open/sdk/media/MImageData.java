/*
 * Image for sharing, carried either as a local file's bytes or as an address; each constructor
 * sets only one of the two fields.
 */
package com.obnetra.open.sdk.media;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 图片: 本地文件以字节发送, 否则以图片地址发送
 */
public class MImageData {

	public byte[] imgByte;

	public String imageUrl;

	public MImageData(Context context, File file) {
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			// The length is cast to int, so the whole file is read into one array.
			imgByte = new byte[(int) in.length()];
			in.readFully(imgByte);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public MImageData(Context context, String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
