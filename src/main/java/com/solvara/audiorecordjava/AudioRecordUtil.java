/*
 * Records microphone audio into AMR-NB files under the directory set by SetRecordPath and sends
 * each finished recording to the Unity object ChannelGameObject as Base64 text, duration and file
 * id. Base64 data can be written back to a file named by such an id and played through one shared
 * MediaPlayer. All state is static, so only one recording and one player exist.
 */
package com.solvara.audiorecordjava;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Base64;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class AudioRecordUtil {
	
	/**
	 * Separates the three fields of the RecordComplete message; the receiver must split on this
	 * exact text, and Base64 output cannot contain its brackets.
	 */
	private static String SPLIT_RECORD_STRING = "[qinSplitString]";
	
	public static int START_RECORD = 0;
	public static int STOP_RECORDING = 1;
	public static int CANCEL_RECORDING = 2;

	private static FileInputStream fis; // 播放的录音文件
	private static MediaPlayer mplayer; // 音频播放

	private static MediaRecorder mMediaRecorder;// MediaRecorder
	private static String currentRecordFile; // 当前录音文件标识
	private static String currentRecordPath; // 当前录音文件路径
	private static boolean isRecord = false;
	private static String recordPathPre; // 录音文件存储目录
	private static long startTime;

	
	public static void Test(String msg){
		Log.i("TestMessage", msg);
		UnityPlayer.UnitySendMessage("ChannelGameObject", "RecordComplete", msg);
	}
	
	// 设置录音文件存储的目录
	public static void SetRecordPath(String message){
		recordPathPre = message;
	}
	
	public static void SetRecordData(String recordFile, String recordData, boolean isPlay ) throws Exception {
		String fileName = resolveRecordFile(recordFile).getPath();
		DecoderBase64File(recordData,fileName);
		if(isPlay){
			PlayRecord(recordFile);
		}
	}
	
	public static boolean HasRecordData(String recordFile){
		File file;
		try {
			file = resolveRecordFile(recordFile);
		} catch (IOException e) {
			return false;
		} catch (IllegalArgumentException e) {
			return false;
		}
		return file.exists();
	}

	// 解析录音文件路径，并确保其位于录音目录之内
	private static File resolveRecordFile(String recordFile) throws IOException {
		// Both paths are made canonical so '..' segments are resolved before comparing; with
		// directory /a/rec, the id ../x becomes /a/x.amr, which fails the prefix test and is
		// rejected.
		String basePath = new File(recordPathPre+File.separator).getCanonicalPath();
		// The trailing separator keeps a sibling such as /a/recother from matching the prefix
		// /a/rec.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		File file = new File(recordPathPre+File.separator+recordFile+".amr");
		if (!file.getCanonicalPath().startsWith(basePath)) {
			throw new IllegalArgumentException("Invalid record file: " + recordFile);
		}
		return file;
	}
	
    // 清空不使用的录音文件，避免浪费
    public static void ClearUnusedRecordData() {
        File dir = new File(recordPathPre);
        // 检查目录是否存在
        if (!(dir.exists() && dir.isDirectory())) {
            return;
        }
        long currentTimes = System.currentTimeMillis();
        for (File file : dir.listFiles()) {
            // 大于3天
            if (file.isFile() && currentTimes - file.lastModified() >= 259200000) {
                file.delete();
            }
        }
    }
    
    public static void StopRecord(String recordFile) {
        if (mplayer != null && mplayer.isPlaying()) {
            mplayer.stop();
        }
    }
    
    public static void PlayRecord(String recordFile) throws IllegalArgumentException,
	SecurityException, IllegalStateException, IOException {
		if (mplayer == null) {
			mplayer = new MediaPlayer();
		}
		File file = resolveRecordFile(recordFile);
		// reset returns the reused player to its idle state so setDataSource is allowed whatever
		// it did before.
		mplayer.reset();
		fis = new FileInputStream(file);
		try {
			mplayer.setDataSource(fis.getFD());
			mplayer.prepare();
			mplayer.start();
		} finally {
			// The descriptor can be closed once setDataSource has returned; the player keeps its
			// own reference.
			fis.close();
		}
	}
	
	public static void Record(int recordType) throws Exception{
		//开始录音
		if(recordType==START_RECORD){
			if (isRecord == false) {
				isRecord = true;
				UnityPlayer.UnitySendMessage("ChannelGameObject", "RecordFail", "开始录音" + recordType);
				try {
					CreateMediaRecorder();
					// 随机生成音频文件标识
					currentRecordFile = UUID.randomUUID().toString().replace("-", "");
					// The id has no dashes and no extension, matching the form resolveRecordFile
					// expects.
					currentRecordPath = recordPathPre+File.separator+currentRecordFile+".amr";
					mMediaRecorder.setOutputFile(currentRecordPath);
					mMediaRecorder.prepare();
					mMediaRecorder.start();
					startTime = System.currentTimeMillis();
				} catch (Exception ex) {
					ex.printStackTrace();
					// 未能开始录音：复位状态，释放录音机
					isRecord = false;
					currentRecordPath = null;
					mMediaRecorder.release();
				}
			}
		}
		//结束录音
		else {
			// Stop runs only while a recording is active; release in finally frees the recorder
			// even when stop throws, for example after a very short recording.
			if (isRecord == true) {
				isRecord = false;
				try {
					mMediaRecorder.stop();
				} finally {
					mMediaRecorder.release();
				}
				
			}
			//成功录音并发送
			if (recordType == STOP_RECORDING) 
			{
				String fileContent = EncodeBase64File(currentRecordPath);
				// 录音时长（整秒）
				float recordTime=(System.currentTimeMillis()-startTime)/1000L;
				String dataMsg = fileContent+SPLIT_RECORD_STRING+recordTime+SPLIT_RECORD_STRING+currentRecordFile;
				UnityPlayer.UnitySendMessage("ChannelGameObject", "RecordComplete", dataMsg);
			}
			else {
				// Any type other than START_RECORD and STOP_RECORDING, including CANCEL_RECORDING,
				// discards the file.
				File audioFile = new File(currentRecordPath);
				if(audioFile.exists())
				{
					audioFile.delete();
				}
			}
		}
	}
		
	/**
	 * Base64对AMR音频文件进行编码
	 */
		public static String EncodeBase64File(String Path)  throws Exception{
			File file  = new File(Path);
			FileInputStream inputFile = new FileInputStream(file);
			byte[] buffer = new byte[(int)file.length()];
			inputFile.read(buffer);
			inputFile.close();
			return Base64.encodeToString(buffer, Base64.DEFAULT);
		}

		/**
		 * Base64对AMR音频文件进行解码
		 */
		public static void DecoderBase64File(String base64Code, String targetPath) throws Exception {
			byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
			FileOutputStream out = new FileOutputStream(targetPath);
			out.write(buffer);
			out.close();
		}

		/**
		 * 初始化录音机
		 */
		private static void CreateMediaRecorder() {
			mMediaRecorder = new MediaRecorder();
			// MediaRecorder requires the source, then the output format, then the encoder; the
			// output file and prepare follow in Record.
			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		}
}
