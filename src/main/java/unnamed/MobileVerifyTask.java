/*
 * Runnable that builds one query packet from the service's branch number, query function id and
 * the user's telephone, sends it through NetworkSession to the service's messageHandler, then
 * schedules the service's poll task on that handler after 60000 ms.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.service.HsMessageService;

public class MobileVerifyTask implements Runnable{
	final HsMessageService service;
	public MobileVerifyTask(HsMessageService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		TablePacket packet = new TablePacket(service.branchNo, service.functionIdQuery);
		packet.setInfoByParam("vc_mobile_tel", HsMessageService.getUserTelephone(service));
		packet.setInfoByParam("vc_certificate", HsMessageService.getUserTelephone(service));
		NetworkSession.sendPacket(packet, service.messageHandler);
		service.messageHandler.postDelayed(HsMessageService.getPollTask(service), 60000);
		
	}

}
