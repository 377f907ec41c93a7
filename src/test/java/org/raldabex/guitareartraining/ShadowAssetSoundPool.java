/*
 * Robolectric shadow for SoundPool that names each loaded sound by matching its descriptor's start
 * offset against a table built once from two asset folders. It appends that name to played on each
 * audible play. The list is static and synchronized, so it is shared by every pool instance and
 * can be appended from any thread. Tests clear it before an action and compare it afterwards.
 */
package org.raldabex.guitareartraining;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * テスト用: アセットから読み込んだ音を名前で覚え、鳴らした音(音量0の準備音を除く)を順に記録するSoundPool。
 * RobolectricのShadowSoundPoolはAssetFileDescriptorからの読み込みを扱わないため。
 */
@Implements(SoundPool.class)
public class ShadowAssetSoundPool extends ShadowSoundPool {

	/** 鳴らした音のアセット名(例: guis/aco/C)、鳴らした順 */
	public static final List<String> played = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Maps a descriptor start offset to the asset path without .ogg. The map is built on first use
	 * and then kept for the rest of the JVM.
	 */
	private static Map<Long, String> assetsByOffset;
	private final Map<Integer, String> names = new ConcurrentHashMap<Integer, String>();
	private final AtomicInteger ids = new AtomicInteger();

	@Implementation
	protected int load(AssetFileDescriptor afd, int priority) {
		// Ids count from 1 within each pool instance. Loading the same asset twice gives two ids
		// that map to the same name.
		int id = ids.incrementAndGet();
		names.put(id, assetName(afd.getStartOffset()));
		return id;
	}

	@Implementation
	protected int play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate) {
		// Only the left volume is checked, so a play at volume 0 is left out of played. An id with
		// no known name is recorded as null.
		if (leftVolume > 0) {
			played.add(names.get(soundID));
		}
		return soundID;
	}

	private static synchronized String assetName(long offset) {
		if (assetsByOffset == null) {
			assetsByOffset = new HashMap<Long, String>();
			AssetManager am = RuntimeEnvironment.getApplication().getAssets();
			try {
				for (String folder : new String[] { "effs", "guis/aco" }) {
					// Only these two folders are indexed, so a descriptor from any other asset
					// maps to null. An IOException while listing is rethrown unchecked and fails
					// the load.
					for (String file : am.list(folder)) {
						assetsByOffset.put(am.openFd(folder + "/" + file).getStartOffset(), folder + "/" + file.replace(".ogg", ""));
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return assetsByOffset.get(offset);
	}
}
