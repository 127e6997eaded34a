/*
 * Uploads a file from app data as a multipart POST, with an uploadFileName text field holding
 * TargetFile and the file itself in an "upload" part. The response body on HTTP 200, or an error
 * otherwise, is posted through UIViewMgr.AddFinishedResult.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

import z012.java.deviceadpater.MyTools;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.model.SysEnvironment;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

public class LocalFileUploadFile implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {

		InvokeParas _paras=((UIMessageObject)paras).getInvokeParas();
		
		try
		{
			String _srcURL=_paras.GetParamByName("SrcUrl");
			// An empty or missing SrcUrl falls back to the built-in upload endpoint.
			if(_srcURL==null || _srcURL.length()<=0)
			{
				_srcURL="http://files.example/base/service/file/upload_datefile";
			}
			String _targetFile=_paras.GetParamByName("TargetFile");
			// TargetFile is required; the thrown exception reaches the outer catch and becomes an
			// error result.
			if(_targetFile==null || _targetFile.length()<=0)throw(new Exception("TargetFile参数无效")); 
			String path = MyTools.Instance().getDirectoryName(SysEnvironment.Instance().getCurrentApp().getTDataMgr().GetFileFullPath(_targetFile));
			
			Map<String, String> param = new HashMap<String, String>();
			Map<String, File> files = new HashMap<String, File>();
			param.put("uploadFileName", _targetFile);
			try{
			File file = new File(path, new File(_targetFile).getName());   
			files.put("upload", file);
			}catch (Exception e) {
				e.printStackTrace();
				// Returning here posts no result for the request.
				return;
			}

			HttpClient httpClient = new DefaultHttpClient();
			HttpPost post = new HttpPost(_srcURL);
			MultipartEntity entity = new MultipartEntity();

			if (param != null && !param.isEmpty()) {
				for (Map.Entry<String, String> entry : param.entrySet()) {
					entity.addPart(entry.getKey(), new StringBody(entry.getValue()));
				}
			}
			
			File file = files.get("upload");
			// A missing file is left out, so the request then carries only the uploadFileName
			// field.
			if (file != null && file.exists()) {
				entity.addPart("upload", new FileBody(file));
			}

			post.setEntity(entity);
			HttpResponse response = httpClient.execute(post);
			int stateCode = response.getStatusLine().getStatusCode();
			StringBuffer sb = new StringBuffer();
			// On 200 the body lines are joined with no separator; any other status posts an
			// exception text "HTTP " plus the code, e.g. "HTTP 404".
			if (stateCode == HttpStatus.SC_OK) {
				HttpEntity result = response.getEntity();
				if (result != null) {
					// 返回的内容
					InputStream is = result.getContent();
					BufferedReader br = new BufferedReader(new InputStreamReader(is));
					String tempLine;

					while ((tempLine = br.readLine()) != null) {
						sb.append(tempLine);
					}
					
					
					
				}
				UIViewMgr.Instance().AddFinishedResult(new	InvokeResult(_paras, sb.toString() ));
			} else {
				UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, new Exception("HTTP " + stateCode)));
			}
			
			// Aborting the request and shutting down the connection manager release the connection
			// after a result has been posted.
			post.abort();
			httpClient.getConnectionManager().shutdown();
			
		} catch(Exception _err){
			_err.printStackTrace();
			UIViewMgr.Instance().AddFinishedResult(new	InvokeResult(_paras, _err ));
		}
		
	}

}
