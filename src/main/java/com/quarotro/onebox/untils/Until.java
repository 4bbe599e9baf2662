/*
 * Static helpers link the UI to the shared song lists held by SongProviderManager. They check or
 * append to the download and play queues, store the lists back, and then start
 * DownloadSongService1 or PlayerService with an intent extra or action that tells the service what
 * to do. Other helpers convert between SongModel, SongDownloadModel and SongInPlaylist, stream
 * files over HTTP into folders on external storage, check network state and free space, and list
 * mount points read from /proc/mounts. A lazily created single instance holds the one
 * SharedPreferences handle used for the SD card path, the playlist size and a saved time.
 */
package com.quarotro.onebox.untils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.app.data.storage.local.database.helper.PlaylistDatabase;
import com.quarotro.onebox.common.network.ConnectManager;
import com.quarotro.onebox.model.launcher.AppObject;
import com.quarotro.onebox.model.lossless.ManagerModel;
import com.quarotro.onebox.model.lossless.SongDownloadModel;
import com.quarotro.onebox.model.lossless.SongFileModel;
import com.quarotro.onebox.model.lossless.SongInPlaylist;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.music.service.DownloadSongService1;
import com.quarotro.onebox.music.service.PlayerService;
import com.quarotro.onebox.quickaction.ActionItem;
import com.quarotro.onebox.quickaction.QuickAction;
import com.solmedor.stb.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.ztv.karaoke.helper.Logger;

public class Until {
    public static final String SIZE_PLAYLIST = "sizeplaylist";
    /**
     * Created by the first getInstance call and reused afterwards, so every instance method shares
     * the same cached preferences handle.
     */
    private static Until instance;
    public List<AppObject> appObjects = new ArrayList();
    /**
     * Set by the first getPreferences call and kept for the life of the singleton.
     */
    private SharedPreferences preferences;

    private Until() {
    }

    /**
     * Lazy creation behind a null check: the first caller builds the instance and later callers
     * get that same object.
     */
    public static Until getInstance() {
        if (instance == null) {
            instance = new Until();
        }
        return instance;
    }

    /**
     * Scans the shared download list and compares ids with ==, stopping at the first match; an
     * empty list returns false without looping.
     */
    public static boolean isSongInDownloadQueue(SongModel curSong) {
        boolean Is_Exist = false;
        ArrayList<SongModel> arrDown = SongProviderManager.getInstance().getArrDown();
        if (arrDown.size() != 0) {
            for (int j = 0; j < arrDown.size(); j++) {
                if (arrDown.get(j).getId() == curSong.getId()) {
                    Is_Exist = true;
                    break;
                }
            }
        }
        return Is_Exist;
    }

    /**
     * Needs both a songDownload row with this id and a file at the uri stored in that row, so a
     * row whose file was removed from disk still yields false.
     */
    public static boolean isSongDownloaded(long idsong, PlaylistDatabase dbOb) {
        boolean Is_Exist = false;
        // The row count on the raw query result decides whether a row exists before
        // findSongDownloadById is asked for the record and its uri.
        if (PlaylistDatabase.countRows(dbOb.queryRaw("SELECT  * FROM songDownload where id='" + idsong + "'")) != 0) {
            SongDownloadModel songdownloadmodel = new SongDownloadModel();
            String UrlExist = dbOb.findSongDownloadById(idsong).getUri();
            if (new File(UrlExist).exists()) {
                Is_Exist = true;
            }
        }
        return Is_Exist;
    }

    /**
     * Adds the download item first and the playlist item second, so their positions in the
     * QuickAction follow this order.
     */
    private static void setMenuPlayer(QuickAction quickAction) {
        ActionItem downloadItem = new ActionItem();
        downloadItem.setTitle("Tải bài hát đang nghe");
        ActionItem playlistItem = new ActionItem();
        playlistItem.setTitle("Tạo Playlist");
        quickAction.addActionItem(downloadItem);
        quickAction.addActionItem(playlistItem);
    }

    /**
     * Same pattern as the player menu: the play item takes the first position and the delete item
     * the second.
     */
    public static void setMenuDownload(QuickAction quickAction) {
        ActionItem playItem = new ActionItem();
        playItem.setTitle("Nghe nhạc");
        ActionItem deleteItem = new ActionItem();
        deleteItem.setTitle("Xóa");
        quickAction.addActionItem(playItem);
        quickAction.addActionItem(deleteItem);
    }

    /**
     * A null context returns false without any lookup; otherwise only a null active network info
     * counts as unavailable, and each outcome is logged against the context's class.
     */
    public static boolean isNetworkAvailable(Context appContext) {
        if (appContext == null) {
            return false;
        }
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE, which is why the cast to
        // ConnectivityManager holds.
        if (((ConnectivityManager) appContext.getSystemService("connectivity")).getActiveNetworkInfo() == null) {
            Logger.d(appContext.getClass(), "Network NOT available");
            return false;
        }
        Logger.d(appContext.getClass(), "Network available");
        return true;
    }

    /**
     * Gives a value from min inclusive to max exclusive, with max passed first: for max 5 and min
     * 2, Math.random() * 3 lies in [0, 3), truncates to 0, 1 or 2, and adding 2 gives 2, 3 or 4.
     */
    private static int randomInRange(int max, int min) {
        return (int) (Math.random() * (max - min)) + min;
    }

    /**
     * Measures the free space of the primary external storage in MiB and returns true only when it
     * is above 520.
     */
    public static boolean getFreeInStorage() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Both factors are widened to long before multiplying so that large volumes do not
        // overflow int; for example 300000 blocks of 4096 bytes give 1228800000 bytes, which
        // divided by 1048576 gives 1171 MiB, so the method returns true.
        long sdAvailSize = ((long) stat.getAvailableBlocks()) * ((long) stat.getBlockSize()) / 1048576L;
        if (sdAvailSize > 520L) {
            return true;
        }
        return false;
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so the cast matches
        // the returned service.
        return (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public static boolean isEnabled() {
        return true;
    }

    /**
     * When Is_Downloading is true it only shows a toast and queues nothing. Otherwise it appends
     * the song and a ManagerModel built from the target location and source url together, so both
     * lists keep the same index for the same song, writes both lists back to SongProviderManager,
     * and only then starts DownloadSongService1.
     */
    public static void addToDownloadQueue(Context appContext, boolean Is_Downloading, String soundUrl, String downloadLocationUri, SongModel curSong) {
        Intent intent = new Intent(appContext, DownloadSongService1.class);
        ArrayList<SongModel> arrDown = SongProviderManager.getInstance().getArrDown();
        ArrayList<ManagerModel> arrStatusDown = SongProviderManager.getInstance().getArrStatusDown();
        int FlagBegin;
        if (Is_Downloading) {
            Toast.makeText(appContext, "Bài hát đang trong quá trình tải !", Toast.LENGTH_SHORT).show();
            return;
        }
        arrDown.add(curSong);
        arrStatusDown.add(new ManagerModel(downloadLocationUri, soundUrl));
        SongProviderManager.getInstance().setArrDown(arrDown);
        SongProviderManager.getInstance().setArrStatusDown(arrStatusDown);
        // FLAGDOWNLOAD is 0 when the new song is the only entry, meaning the queue was empty
        // before this call, and 1 when other songs are ahead of it; a queue that held 2 songs
        // grows to 3 here and sends 1.
        if (arrDown.size() == 1) {
            FlagBegin = 0;
        } else {
            FlagBegin = 1;
        }
        intent.putExtra("FLAGDOWNLOAD", FlagBegin);
        appContext.startService(intent);
        Toast.makeText(appContext, "Bắt đầu tải bài hát !", Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing but show a toast when ConnectManager reports no network. With a network, a song
     * whose id is already in the play list is refused. Otherwise a non-empty list gets the song
     * appended with the ADD_TO_PLAYLIST action, and an empty list gets it as its only entry with
     * PLAY_POSITION_OK and POS 0.
     */
    public static void addToPlayQueue(SongModel curSongModel, Context appContext) {
        Intent intent = new Intent(appContext, PlayerService.class);
        ArrayList<SongModel> arrSong = new ArrayList();
        if (ConnectManager.getInstance(appContext).isNetworkAvailable()) {
            arrSong = SongProviderManager.getInstance().getArrPlay();
            // This branch chooses between appending to what is already queued and starting
            // playback from a fresh list.
            if (arrSong.size() != 0) {
                getInstance();
                if (containsSong(curSongModel, arrSong)) {
                    Toast.makeText(appContext, "Bài hát đã có trong danh sách đang phát!", Toast.LENGTH_LONG).show();
                    return;
                }
                arrSong.add(curSongModel);
                SongProviderManager.getInstance().setArrPlay(arrSong);
                intent.setAction("com.vtc.ztv.lossless.ADD_TO_PLAYLIST");
                appContext.startService(intent);
                Toast.makeText(appContext, "Bài hát đã được thêm vào danh sách đang phát!", Toast.LENGTH_LONG).show();
                return;
            }
            // The list was empty, so the song lands at index 0, which matches the POS extra sent
            // below.
            arrSong.add(curSongModel);
            SongProviderManager.getInstance().setArrPlay(arrSong);
            intent.setAction("com.vtc.ztv.lossless.PLAY_POSITION_OK");
            Bundle bundle = new Bundle();
            bundle.putInt("POS", 0);
            intent.putExtras(bundle);
            appContext.startService(intent);
            Toast.makeText(appContext, "Bài hát đã được thêm vào danh sách đang phát!", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(appContext, "Không có kết nối internet mời bạn thử lại!", Toast.LENGTH_LONG).show();
    }

    /**
     * Uses the same id comparison as isSongInDownloadQueue, but over the list it is given, and
     * stops at the first match.
     */
    private static boolean containsSong(SongModel selectedSong, ArrayList<SongModel> curarrSong) {
        boolean blnReturnValue = false;
        for (int i = 0; i < curarrSong.size(); i++) {
            if (selectedSong.getId() == curarrSong.get(i).getId()) {
                blnReturnValue = true;
                break;
            }
        }
        return blnReturnValue;
    }

    /**
     * Copies the display fields and takes the streaming value from the song file's uri, so
     * songmodel.getSongFile() must not be null; the id is cast to int, so only ids within int
     * range keep their value.
     */
    public static SongInPlaylist toPlaylistSong(int idPlaylist, SongModel songmodel) {
        SongInPlaylist songinplaylist = new SongInPlaylist();
        songinplaylist.setIdPlaylist(idPlaylist);
        songinplaylist.setIdSong((int) songmodel.getId());
        songinplaylist.setName(songmodel.getName());
        songinplaylist.setUrlImg(songmodel.getUrlImg());
        songinplaylist.setUrlImg_banner(songmodel.getUrlImg_banner());
        songinplaylist.setDuration(songmodel.getDuration());
        songinplaylist.setCategory(songmodel.getCategory());
        songinplaylist.setSinger(songmodel.getSinger());
        songinplaylist.setAlbum(songmodel.getAlbum());
        songinplaylist.setStreaming(songmodel.getSongFile().getUri());
        return songinplaylist;
    }

    public static boolean fileExists(String url) {
        return new File(url).exists();
    }

    /**
     * Each code from 0 to 47 maps to a string resource, and several codes share one: 11, 12 and 40
     * all give showers, and 6 and 7 return the mixed rain and sleet resource held in weatherCode.
     * Any other code, including a negative one, falls back to cloudy.
     */
    public static int getWeatherDescriptionRes(int code) {
        int weatherCode = R.string.fr_mixed_rain_sleet;
        switch (code) {
            case 0:
                return R.string.fr_tornado;
            case 1:
                return R.string.fr_tropstorm;
            case 2:
                return R.string.fr_hurricane;
            case 3:
                return R.string.fr_sevestorm;
            case 4:
                return R.string.fr_thunderstorms;
            case 5:
                return R.string.fr_mixed_rain_snow;
            case 6:
                return weatherCode;
            case 7:
                return weatherCode;
            case 8:
                return R.string.fr_freezing_drizzle;
            case 9:
                return R.string.fr_drizzle;
            case 10:
                return R.string.fr_freezing_rain;
            case 11:
                return R.string.fr_showers;
            case 12:
                return R.string.fr_showers;
            case 13:
                return R.string.fr_snow_flurries;
            case 14:
                return R.string.fr_snow_shower_light;
            case 15:
                return R.string.fr_blowing_snow;
            case 16:
                return R.string.fr_snow;
            case 17:
                return R.string.fr_hail;
            case 18:
                return R.string.fr_sleet;
            case 19:
                return R.string.fr_dust;
            case 20:
                return R.string.fr_foggy;
            case 21:
                return R.string.fr_haze;
            case 22:
                return R.string.fr_haze;
            case 23:
                return R.string.fr_blustery;
            case 24:
                return R.string.fr_windy;
            case 25:
                return R.string.fr_cold;
            case 26:
                return R.string.fr_cloudy;
            case 27:
                return R.string.fr_night_cloudy;
            case 28:
                return R.string.fr_day_cloudy;
            case 29:
                return R.string.fr_partly_night_cloudy;
            case 30:
                return R.string.fr_partly_day_cloudy;
            case 31:
                return R.string.fr_night_clear;
            case 32:
                return R.string.fr_day_sunny;
            case 33:
                return R.string.fr_fair_night;
            case 34:
                return R.string.fr_fair_day;
            case 35:
                return R.string.fr_rain_hail;
            case 36:
                return R.string.fr_hot;
            case 37:
                return R.string.fr_thunderstorm;
            case 38:
                return R.string.fr_scattered_thunderstorm;
            case 39:
                return R.string.fr_scattered2_thunderstorm;
            case 40:
                return R.string.fr_showers;
            case 41:
                return R.string.fr_heavy_showers;
            case 42:
                return R.string.fr_scattered_snow_showers;
            case 43:
                return R.string.fr_heavy_snow;
            case 44:
                return R.string.fr_day_cloudy;
            case 45:
                return R.string.fr_storm_showers;
            case 46:
                return R.string.fr_day_snow;
            case 47:
                return R.string.fr_day_storm_showers;
            default:
                return R.string.fr_cloudy;
        }
    }

    /**
     * Copies the metadata field by field. The id and name come across unchanged, but the download
     * model's stored uri is not copied.
     */
    public static SongModel toSongModel(SongDownloadModel songdownloadmodel) {
        SongModel songmodel = new SongModel();
        songmodel.setId(songdownloadmodel.getId());
        songmodel.setName(songdownloadmodel.getName());
        songmodel.setDownloadCount(songdownloadmodel.getDownloadCount());
        songmodel.setDuration(songdownloadmodel.getDuration());
        songmodel.setUrlImg(songdownloadmodel.getUrlImg());
        songmodel.setUrlImg_banner(songdownloadmodel.getUrlImg_banner());
        songmodel.setLyric(songdownloadmodel.getLyrics());
        songmodel.setViewCount(songdownloadmodel.getViewCount());
        songmodel.setLanguage(songdownloadmodel.getLanguage());
        songmodel.setCategory(songdownloadmodel.getCategory());
        songmodel.setSinger(songdownloadmodel.getSinger());
        songmodel.setAlbum(songdownloadmodel.getAlbum());
        songmodel.setMusician(songdownloadmodel.getMusician());
        songmodel.setLastUpdate(songdownloadmodel.getLastUpdate());
        // A new SongFileModel keeps getSongFile() non-null for callers such as toPlaylistSong, but
        // it carries nothing copied from the download model.
        songmodel.setSongFile(new SongFileModel());
        return songmodel;
    }

    public static SongDownloadModel toDownloadModel(SongModel songModel, String PathLocation) {
        SongDownloadModel songDownloadModel = new SongDownloadModel();
        songDownloadModel.setId(songModel.getId());
        songDownloadModel.setName(songModel.getName());
        songDownloadModel.setDownloadCount(songModel.getDownloadCount());
        songDownloadModel.setDuration(songModel.getDuration());
        songDownloadModel.setUrlImg(songModel.getUrlImg());
        songDownloadModel.setUrlImg_banner(songModel.getUrlImg_banner());
        songDownloadModel.setLyrics(songModel.getLyric());
        songDownloadModel.setViewCount(songModel.getViewCount());
        songDownloadModel.setLanguage(songModel.getLanguage());
        songDownloadModel.setCategory(songModel.getCategory());
        songDownloadModel.setSinger(songModel.getSinger());
        songDownloadModel.setAlbum(songModel.getAlbum());
        songDownloadModel.setMusician(songModel.getMusician());
        songDownloadModel.setLastUpdate(songModel.getLastUpdate());
        // The stored uri joins the location, the Lossless folder and the song name; "/sdcard" with
        // the song "Abc" gives "/sdcard/Lossless/Abc", the same layout downloadSongFile writes to
        // when it is given that name.
        songDownloadModel.setUri(PathLocation + "/Lossless/" + songModel.getName());
        return songDownloadModel;
    }

    /**
     * Creates PathLocation/Lossless when it is missing, refuses names that resolve outside it,
     * then streams the GET response into the file 1024 bytes at a time. It returns true only after
     * the stream reaches its end; any exception along the way is logged and gives false.
     */
    public static boolean downloadSongFile(String PathLocation, String src, String file_name) {
        try {
            File directory = new File(PathLocation + "/Lossless/");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            URL url = new URL(src);
            File file = new File(directory, file_name);
            // Canonical paths resolve ".." and links, so a file_name such as "../x.flac" resolves
            // outside the Lossless folder and is refused before any connection opens.
            if (!file.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator)) {
                Log.e("DownloadManager", "Error: invalid file name " + file_name);
                return false;
            }
            long startTime = System.currentTimeMillis();
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            FileOutputStream fileOutput = new FileOutputStream(file);
            InputStream inputStream = urlConnection.getInputStream();
            byte[] buffer = new byte[1024];
            // Reads until read returns -1; the flush, the closes and the true result happen only
            // on that path.
            while (true) {
                int bufferLength = inputStream.read(buffer);
                if (bufferLength == -1) {
                    fileOutput.flush();
                    fileOutput.close();
                    inputStream.close();
                    Log.e("DownloadManager", "download ready in" + (System.currentTimeMillis() - startTime) / 1000 + " sec");
                    return true;
                }
                fileOutput.write(buffer, 0, bufferLength);
            }
        } catch (Exception e) {
            Log.e("DownloadManager", "Error: " + e);
            return false;
        }
    }

    /**
     * commit writes the change synchronously, so a following getSdCardPath call sees the new path.
     */
    public final void setSdCardPath(Context appContext, String SdCardPath) {
        SharedPreferences.Editor editor = getPreferences(appContext).edit();
        editor.putString("SDCARD", SdCardPath);
        editor.commit();
    }

    /**
     * Returns an empty string when no path has been stored yet.
     */
    public final String getSdCardPath(Context appContext) {
        return getPreferences(appContext).getString("SDCARD", "");
    }

    /**
     * Returns -1 when no size was ever stored, which keeps "never saved" apart from a stored size
     * of 0.
     */
    public final int getPlaylistSize(Context appContext) {
        return getPreferences(appContext).getInt(SIZE_PLAYLIST, -1);
    }

    /**
     * The context passed on the first call decides the preferences file; mode 0 is
     * Context.MODE_PRIVATE, and contexts passed on later calls are ignored once the handle is
     * cached.
     */
    private SharedPreferences getPreferences(Context appContext) {
        if (this.preferences == null) {
            this.preferences = appContext.getSharedPreferences("SPLASS", 0);
        }
        return this.preferences;
    }

    private void saveHomeTime(Context appContext, long curMillis) {
        SharedPreferences.Editor editor = getPreferences(appContext).edit();
        editor.putLong("TIMEHOME", curMillis);
        editor.commit();
    }

    /**
     * Returns 0 when saveHomeTime has never stored a value.
     */
    private long getHomeTime(Context appContext) {
        return getPreferences(appContext).getLong("TIMEHOME", 0);
    }

    /**
     * Writes into VideoKaraoke under external storage with a fixed file name, so each call
     * overwrites the previous video. It broadcasts the progress percentage after every chunk it
     * writes, and returns false on any exception.
     */
    public static boolean downloadVideo(String video_url, Context mContext) {
        try {
            File file;
            String extStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
            File folder_new = new File(extStorageDirectory + "/VideoKaraoke/");
            if (!folder_new.exists()) {
                folder_new.mkdirs();
            }
            URL url = new URL(video_url);
            file = new File(folder_new, "404_Video_Backround_01" + ".mp4");
            long startTime = System.currentTimeMillis();
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            // The content length comes from urlConnection, while the bytes are read from
            // url.openStream(), which is a separate stream from the same URL.
            long fileLength = (long) urlConnection.getContentLength();
            long total = 0;
            FileOutputStream fileOutput = new FileOutputStream(file);
            InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
            byte[] buffer = new byte[10240];
            while (true) {
                int bufferLength = inputStream.read(buffer);
                if (bufferLength == -1) {
                    break;
                }
                fileOutput.write(buffer, 0, bufferLength);
                total += (long) bufferLength;
                // The percentage uses the running total against the reported length: after 102400
                // of 409600 bytes it is 100 * 102400 / 409600 = 25.
                int percent = (int) ((100 * total) / fileLength);
                Intent myIntent = new Intent("com.quarotro.karaoke.percent.ok");
                myIntent.putExtra("PERCENT", percent);
                mContext.sendBroadcast(myIntent);
                Logger.e("eeeee", "???" + bufferLength);
            }
            fileOutput.flush();
            fileOutput.close();
            inputStream.close();
            Log.d("DownloadManager", "download ready in" + (System.currentTimeMillis() - startTime) / 1000 + " sec");
            return true;
        } catch (Exception e) {
            Log.d("DownloadManager", "Error: " + e);
            return false;
        }
    }

    /**
     * Puts the primary external storage path first when its state is mounted or mounted read-only.
     * It then adds mount points from /proc/mounts whose lines mention vfat, /mnt or /storage.
     */
    public ArrayList<String> getStorageDirectories() {
        ArrayList<String> storageDirs = new ArrayList();
        String sdcard1 = Environment.getExternalStorageDirectory().getPath();
        String extStorageState = Environment.getExternalStorageState();
        boolean mExternalStorageAvailable = extStorageState.equals("mounted") || extStorageState.equals("mounted_ro");
        Set<String> storages = new HashSet();
        if (mExternalStorageAvailable) {
            // Recording the primary path in the set makes any later /proc/mounts line with the
            // same mount point get skipped.
            storages.add(sdcard1);
            storageDirs.add(0, sdcard1);
        }
        BufferedReader bufReader = null;
        try {
            bufReader = new BufferedReader(new FileReader("/proc/mounts"));
            while (true) {
                String line = bufReader.readLine();
                if (line == null) {
                    break;
                } else if (line.contains("vfat") || line.contains("/mnt") || line.contains("/storage")) {
                    // /proc/mounts lines are space separated as device, mount point, type and
                    // options, so the first nextToken skips the device and the second gives the
                    // mount point.
                    StringTokenizer tokens = new StringTokenizer(line, " ");
                    tokens.nextToken();
                    String mount = tokens.nextToken();
                    if (!storages.contains(mount)) {
                        // This is reached for the primary path only when the state check above did
                        // not add it, because otherwise the set already holds that path.
                        if (mount.equals(Environment.getExternalStorageDirectory().getPath())) {
                            storageDirs.add(mount);
                        } else if (line.contains("/dev/block/vold") && !line.contains("/mnt/secure") && !line.contains("/mnt/asec") && !line.contains("/mnt/obb") && !line.contains("/dev/mapper") && !line.contains("tmpfs")) {
                            storageDirs.add(mount);
                        }
                    }
                }
            }
            // The reader is closed on a normal end and in each catch. A missing file or read error
            // is swallowed, so the list gathered so far is returned; any other Throwable is
            // rethrown after the close.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                }
            }
        } catch (FileNotFoundException e2) {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e3) {
                }
            }
        } catch (IOException e4) {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e5) {
                }
            }
        } catch (Throwable th) {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e6) {
                }
            }
            throw th;
        }
        return storageDirs;
    }
}
