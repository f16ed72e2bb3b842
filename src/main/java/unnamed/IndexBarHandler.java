/*
 * Handles network replies for the scrolling index bar. It drops events whose id is neither 0 nor
 * the marquee's request id. For function 1039 it decodes a fields packet and builds an
 * IndexItemData for each quote that the packet answers, then posts an IndexBarItemUpdater for the
 * view at the same position. On first load it also records the items and tags the views with their
 * quotes, then clears the first-load flag. When the marquee isn't flipping, it posts an
 * IndexBarRefreshRunnable.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.base.items.IndexBarMarqueen;

import java.math.BigDecimal;

public class IndexBarHandler extends Handler
{
	final IndexBarMarqueen marquee;

	public IndexBarHandler( IndexBarMarqueen marquee )
	{
		this.marquee = marquee;
	}

	@SuppressWarnings ( "deprecation" )
	@Override
	public void handleMessage( Message msg )
	{
		super.handleMessage( msg ) ;
		if ( msg.obj instanceof INetworkEvent )
		{
			INetworkEvent event = (INetworkEvent) msg.obj ;
			// An event id of 0 is accepted whatever request is current; any other id must match
			// the marquee's request id.
			if ( IndexBarMarqueen.getRequestId( marquee ) != event.getEventId() && event.getEventId() != 0 )
			{
				return ;
			}
			switch ( event.getFunctionId() )
			{
			case 1039:
			{
				QuoteFieldsPacket packet = new QuoteFieldsPacket( event.getMessageBody() ) ;
				// When the answer holds no data, handling ends before the first-load flag is
				// cleared.
				if ( packet == null || packet.getAnsDataObj() == null )
				{
					return ;
				}
				for ( int i = 0; i < IndexBarMarqueen.getQuotes( marquee ).size(); i++ )
				{
					CodeInfo code = IndexBarMarqueen.getQuotes( marquee ).get( i ).getCodeInfo() ;
					// Quotes the packet does not match return false and are skipped, so their
					// views keep the old values.
					boolean isFit = packet.setAnsCodeInfo( code ) ;
					if ( !isFit )
						continue ;
					IndexItemData item = new IndexItemData( marquee ) ;
					item.name = packet.getStockName() ;
					IndexItemData.setNewPrice( item, packet.getNewPriceStr() ) ;
					item.preClosePrice = packet.getPreClosePrice() ;
					// Change and percent both come from the new price and the previous close, and
					// the color is chosen from the same pair.
					IndexItemData.setUpDownValue( item, IndexBarMarqueen.formatChangeOf( marquee, code, packet.getNewPrice(), packet.getPreClosePrice() ) ) ;
					IndexItemData.setUpDownPercent( item, IndexBarMarqueen.formatPercentOf( marquee, packet.getNewPrice(), packet.getPreClosePrice() ) ) ;
					IndexItemData.setColor( item, marquee.getChangeColor( -16777216, packet.getNewPrice(), packet.getPreClosePrice() ) ) ;

					// The money value is multiplied by 100, turned into a decimal string and
					// formatted with a unit to 2 places.
					item.amount = LicenseUtil.formatNumberWithUnit( "" + new BigDecimal( packet.getMoney() * 100.0F ), 2 ) ;
					// The views list is indexed in step with the quotes list, so it needs at least
					// as many entries as there are quotes.
					View view = IndexBarMarqueen.getViews( marquee ).get( i ) ;
					// Only on the first load is the item added to the shared list and the view
					// tagged with its quote, which is renamed from the packet.
					if ( IndexBarMarqueen.isFirstLoad() )
					{
						IndexBarMarqueen.getItemDataList().add( item ) ;

						IndexBarMarqueen.getQuotes( marquee ).get( i ).setName( IndexItemData.getName( item ) ) ;
						view.setTag( IndexBarMarqueen.getQuotes( marquee ).get( i ) ) ;
					}
					// View updates are posted to this handler's queue rather than made inline.
					post( new IndexBarItemUpdater( this, view, item ) ) ;
				}
				if ( !marquee.isFlipping() )
					post( new IndexBarRefreshRunnable( this ) ) ;

				// The flag is cleared after the whole loop, so every quote in the first reply is
				// recorded.
				IndexBarMarqueen.setFirstLoad( false ) ;
			}
				break ;
			}
		}
	}
}
