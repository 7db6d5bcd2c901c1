/*
 * Uploads one file to a socket server as a Runnable. It sends a header made of a two-byte
 * big-endian length followed by UTF-8 JSON with session fields, file length and CRC32. It then
 * reads a text reply giving a sourceid and a resume offset, and streams the file from that offset
 * encrypted with DESede/ECB/NoPadding. Last it reads a length-prefixed JSON verdict. Callers set
 * file, params, listener and callback before run, and results arrive through UploadCallback and
 * UploadListener.
 */
package com.evvinia.sdkwallet.upload;

import com.evvinia.sdkwallet.net.json.JsonException;
import com.evvinia.sdkwallet.net.json.RequestParams;
import com.evvinia.sdkwallet.util.AppLog;
import com.evvinia.sdkwallet.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * @Description 上传头信息格式：
 * 			    头长度(2字节)"JSON串"
 * 			    JSON公共字段
 * 			    "reqtype" : "upload", // 请求类型，上传文件：upload
 * 			    "sessionid" : "",
 * 			    "token" : "",
 * 			    "filelength" : 2000000, // 文件长度（字节）
 * 			    "crc" : 123456789, // crc校验值（无符号，10进制数）
 * 			    "filename" : "20130715123456.jpg",
 * 			    "sourceid" : "",
 * 			    "platform" : "00004",
 */
public class UploadThread implements Runnable{

	private final String logTag = "UploadClient";
	
	private final String reqType = "upload";
	private String sessionId;
	private String token;
	private long fileLength;
	private long crc;
	private String fileName;
	private String sourceId;
	private String platform = "00004";
	private UploadListener listener;
	private UploadCallback callback;
	private File file;
	private String label;
	
	/**
	 * fileName starts as "" so setParams keeps it when no "filename" key is given; label only tags
	 * log lines.
	 */
	public UploadThread(String label) {
		this.fileName = "";
		this.label = label;
	}
	
	
	/**
	 * 计算文件的CRC值.
	 */
	private long computeCrc(){
		
		if(null == file){return 0;}
		FileInputStream is = null;
		try {
			is = new FileInputStream(file);
			// CRC32 yields an unsigned 32-bit value held in a long, matching the header's unsigned
			// decimal crc.
			CRC32 crc1 = new CRC32();
			byte[] buf = new byte[64*1024];
			int num;
			while((num = is.read(buf)) != -1){
			    crc1.update(buf, 0, num);
			}
			return crc1.getValue();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != is) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only after an exception, so a failed read sends crc 0, the same as a missing
		// file.
		return 0;
	}
	
	/**
	 * Maps to onUploadStart; per-block progress goes through onLength to onUploadProgress.
	 */
	private void onProgress(long progress,long maxProgress){
		if(null == callback){return;}
		callback.onUploadStart(progress, maxProgress);
	}
	
	private void onError(String code, String msg){
		if (null == callback) {
			return;
		}
		
		callback.onUploadError(code, msg);
	}
	
	private void onLength(long currentLength, long maxLength){
		if(null == callback){return;}
		callback.onUploadProgress(currentLength, maxLength);
	}

	private void onFinish(){
		if(null == callback){return;}
		callback.onUploadFinish();
	}
	
	public void setCallback(UploadCallback callback) {
		this.callback = callback;
	}
	
	public void setListener(UploadListener listener) {
		this.listener = listener;
	}
	
	public void setFile(File file){
		this.file = file;
	}
	
	/**
	 * sessionid and token fall back to "" when absent, while filename and platform keep their
	 * current values.
	 */
	public void setParams(Map<String, String> params){
		this.sessionId = params.containsKey("sessionid")?params.get("sessionid"):"";
		this.token = params.containsKey("token")?params.get("token"):"";
		this.fileName = params.containsKey("filename")?params.get("filename"):fileName;
		this.platform = params.containsKey("platform")?params.get("platform"):platform;
	}
	

	/**
	 * 生成数据包
	 */
	private byte[] buildPacket(){
		
		RequestParams head = buildHeader();
		
		byte[] htmlHead;
		try {
			AppLog.info(logTag, "head info--->"+head);
			htmlHead = head.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			htmlHead = new byte[4];
			e.printStackTrace();
		}
		
		int headLen = htmlHead.length;
		
		byte[] headLenBuff = new byte[2];
		// Only the low 16 bits of the length are written, so the JSON must stay under 65536 bytes;
		// 300 bytes gives 0x01 0x2C.
		headLenBuff[0] = (byte) ((headLen >> 8) & 0xFF);
		headLenBuff[1] = (byte) (headLen & 0xFF);
		
		byte[] buffer = new byte[headLen + headLenBuff.length];
		System.arraycopy(headLenBuff, 0, buffer, 0,
				headLenBuff.length);
		System.arraycopy(htmlHead, 0, buffer, headLenBuff.length,
				htmlHead.length);
		
		return buffer;
	}
	
	private String resolveHost(){
		InetAddress dstInet = null;
		try {
			dstInet = InetAddress.getByName(ServerConfig
					.getUploadHost());
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// run treats a null or empty address as error f1003.
		if (null == dstInet) {
			return null;
		}
		
		String ip = dstInet.getHostAddress();
		AppLog.debug(logTag, ip);
		
		return ip;
	}
	
	private RequestParams buildHeader(){
		
		// sourceId is "" unless both listener and file are set; it can be null only if the
		// listener returns null.
		sourceId = listener!=null && file != null ? listener.getSourceId(file) : "";
		fileLength = null == file ? 0 : file.length();
		crc = computeCrc();
		
		RequestParams head = new RequestParams();
		try {
			head.put("reqtype", reqType);
			head.put("sessionid", sessionId);
			head.put("token", token);
			head.put("filelength", Long.valueOf(fileLength));
			head.put("crc", Long.valueOf(crc));
			head.put("filename", fileName);
			head.put("sourceid", sourceId);
			head.put("platform", platform);
		} catch (JsonException e) {
			e.printStackTrace();
		}
		
		return head;
	}
	
	@Override
	public void run(){
		
		AppLog.info(logTag, "上传开始+"+label);
		
		// fileLength still holds the value from any earlier buildHeader, 0 on the first run,
		// because buildPacket fills it in next.
		onProgress(0, fileLength);
		
		// Besides the bytes, this refreshes fileLength, crc and sourceId, which the loop below
		// relies on.
		byte[] packet = buildPacket();
		String ip = resolveHost();
		
		if (null == ip || "".equals(ip)) {
			onError("f1003", "ip地址为空");
			return;
		}
		
		Socket socket = null;
		InputStream is = null;
		PushbackInputStream pis = null;
		OutputStream os = null;
		BufferedInputStream bis = null;
		RandomAccessFile in = null;
		
		try {
			socket = new Socket(ip, ServerConfig.uploadPort);
			socket.setKeepAlive(true);
			// A read blocking more than 60 seconds throws, and the catch reports it as f1002.
			socket.setSoTimeout(60 * 1000);
			os = socket.getOutputStream();
			os.write(packet);
			is = socket.getInputStream();
			pis = new PushbackInputStream(is);
			
			CipherUtil cipherUtil = CipherUtil.getInstance();
			
			String str_res = StreamUtil.readResponse(pis);
			AppLog.info(logTag, "Image upload result info--->" + str_res);
			// The reply is parsed as key=value pairs split on ";": "sourceid=abc;x=16384" gives
			// sourceId "abc" and offset 16384; with fewer than two parts the index fails and ends
			// as f1002.
			if(!str_res.contains("sourceid")){
				onError("f1001", "返回信息不包含sourceid");
				return;
			}
			
			String[] result_res = str_res.split(";");
			String sourceId = result_res[0].substring(result_res[0].indexOf("=") + 1);
			Integer pos = Integer.valueOf(result_res[1].substring(result_res[1].indexOf("=") + 1));
			
			// Only when the listener gave null is the server-issued id stored; listener must then
			// be non-null.
			if(null == this.sourceId){
				listener.saveSourceId(sourceId, file);
			}
			AppLog.debug(logTag, "\nuploadThread sourceid:" + (null == this.sourceId ? "null" : this.sourceId));
			AppLog.debug(logTag, "\nuploadThread responseid:" + (null == sourceId ? "null" : sourceId));
			AppLog.debug(logTag, "\nuploadThread pos:" + pos);
			
			in = new RandomAccessFile(file, "r");
			// The server's offset lets an interrupted upload resume instead of resending the whole
			// file.
			in.seek(pos);
			
			byte[] obuf = new byte[8192];
			int num = 0;
			int l = -1;
			AppLog.debug("start read file", "" + System.currentTimeMillis());
			while ((l = in.read(obuf)) != -1) {
				byte[] b_obuf;
				// NoPadding accepts only multiples of the 8-byte DESede block, so a short read is
				// rounded up, e.g. 1003 to 1008, taking the extra bytes from whatever obuf still
				// holds; full reads are already 8192.
				if (l < 8192) {
					// 补齐到8字节的整数倍
					if (l % 8 > 0) {
						l = (l / 8 + 1) * 8;
					}
					byte[] temp = new byte[l];
					System.arraycopy(obuf, 0, temp, 0, l);
					b_obuf = cipherUtil.encrypt(temp, "DESede/ECB/NoPadding");
				} else {
					b_obuf = cipherUtil.encrypt(obuf,
							"DESede/ECB/NoPadding");
				}
				
				AppLog.info(logTag, "上传ing+"+label+num);
				os.write(b_obuf,0,b_obuf.length);
				
				num++;
				
				// Progress counts whole blocks sent, capped at fileLength: for 20000 bytes sent
				// from offset 0 it reports 8192, 16384, then 20000.
				onLength(num*8192>=fileLength?fileLength:num*8192,fileLength);
			}
			AppLog.debug("end read file", "" + System.currentTimeMillis());

			AppLog.debug("filelength", fileLength + "");
			AppLog.debug("crc", crc + "");
			
			// Half-closing output marks the end of the file data while the socket stays open to
			// read the verdict.
			socket.shutdownOutput();
			
			/**
			 * 返回值：
			 * 2(字节)“JSON串"
			 * "JYJG" : "0000", // 交易结果
			 * "JYMS" : "", // 交易描述
			 */
			bis = new BufferedInputStream(is);
			// The two length bytes become hex text and are parsed in base 16, so 0x00 0x2A gives
			// 42.
			byte[] responseBuff = new byte[2];
			bis.read(responseBuff, 0, 2);
			
			String strLength = HexUtil.bytesToHex(responseBuff);
			int contentLen = Integer.parseInt(strLength, 16);
			
			byte[] stringBuff = new byte[contentLen];
			int currentLen = 0;
			byte[] oResponseBuff = new byte[1024];
			// Reads until the server closes; more bytes than the declared length overflow
			// stringBuff and throw, reported as f1002.
			while ((l = bis.read(oResponseBuff)) != -1) {
				AppLog.info(logTag, "返回ing+"+label+l);
				System.arraycopy(oResponseBuff, 0, stringBuff, currentLen, l);
				currentLen += l;
			}
			
			str_res = new String(stringBuff).trim();
			AppLog.debug(logTag, "uploadThread str_res:" + str_res);
			// An empty or whitespace-only verdict counts as success.
			if(StringUtils.isEmpty(str_res)){
				listener.onUploadSuccess(file);
				onFinish();
				return;
			}
			
			RequestParams response = new RequestParams(str_res);
			
			String jyjg = response.optString("JYJG");
			// Any JYJG other than "0000", including a missing one, is passed to onError with JYMS
			// as the message.
			if(null == jyjg || !jyjg.equals("0000")){
				String jyms = response.optString("JYMS");
				onError(jyjg, jyms);
				return ;
			}
			
			listener.onUploadSuccess(file);
			onFinish();
			
		} catch (Exception e) {
			// Every failure, including parse errors and a null listener, ends here as f1002 with
			// the exception text.
			e.printStackTrace();
			onError("f1002", e.toString());
		} finally {
			AppLog.info(logTag, "上传结束+"+label);
			try {
				if (null != bis) {
					bis.close();
				}
				if (null != in) {
					in.close();
				}
				if (null != pis) {
					pis.close();
				}
				if (null != is) {
					is.close();
				}
				if (null != os) {
					os.close();
				}
				if (null != socket) {
					socket.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sets the interrupt flag on whichever thread ran this, so a pooled worker thread
			// carries it into its next task.
			Thread.currentThread().interrupt();
		}
	}
}
