/*
 * Push message bound to an XyMessageService. send clears the service's last message and builds the
 * request string around the user's telephone. parse stores the first field of a single-field reply
 * as the last message when none is stored. PushParse turns a record with more than one field into
 * a notification.
 */
package unnamed;

import com.eno.net.push.messages.PushMessage;
import com.eno.utils.TCRS;
import com.wellebex.winner.service.XyMessageService;

public class SmsPushMessage extends PushMessage {
	final XyMessageService service;
	
	public SmsPushMessage(XyMessageService service) {
		this.service = service;
	}
	
	@Override
	public void Error(int arg0, String arg1) {
		System.out.println("Message_test Error");
		System.out.println(arg0+"*******1**********"+arg1);
	}

	@Override
	public void PushParse(TCRS[] arg0) {
		System.out.println("Message_test PushParse");
		XyMessageService.logRecordSet(service, arg0[0], "", true);
		// Only the first record is read; its fields 0 and 1 become the notification's two text
		// arguments.
		if(arg0[0].getFields()>1){
			XyMessageService.pushNotification(service, "短信推送", arg0[0].toString(0) , arg0[0].toString(1));
		}
		
	}

	@Override
	public void parse(TCRS[] arg0) {
		//返回报文的解析区
		System.out.println("Message_test parse");
		XyMessageService.logRecordSet(service, arg0[0], "", true);
		// Because send clears the last message, only the first single-field reply after each send
		// is kept.
		if(arg0[0].getFields() <=1 && XyMessageService.getLastMessage(service).equals("")){
			XyMessageService.setLastMessage(service, arg0[0].toString(0));
			System.out.println("set psname: " + XyMessageService.getLastMessage(service));
		}	
	}

	@Override
	public String send() {
		//传入报文的发送区
		System.out.println("Message_test send");
		XyMessageService.setLastMessage(service, "");
		return "tc_service=260&tc_mfuncno=1&mobile=" + XyMessageService.getUserTelephone(service) + "&tc_isunicode=2";
	}		

}
