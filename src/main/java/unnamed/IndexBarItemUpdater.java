/*
 * Runnable that IndexBarHandler posts to update one index-bar item view. It sets the name, price,
 * change, percent and amount texts from an IndexItemData, colors each with the item's color, and
 * picks the arrow image from that color. The handler reference is stored but run does not use it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;

class IndexBarItemUpdater implements Runnable
{
	final View itemView;
	final IndexItemData itemData;
	final IndexBarHandler handler;

	IndexBarItemUpdater( IndexBarHandler handler, View itemView, IndexItemData itemData )
	{
		this.handler = handler;
		this.itemView = itemView;
		this.itemData = itemData;
	}

	@SuppressWarnings ( "deprecation" )
	@Override
	public void run()
	{
		// Each lookup reuses the one TextView variable, and every id must be present in the item
		// view.
		TextView newPrice = (TextView) itemView.findViewById( R.id.index_name ) ;
		newPrice.setText( IndexItemData.getName( itemData ) );
		newPrice.setTextColor( IndexItemData.getColor( itemData ) );

		newPrice = (TextView) itemView.findViewById( R.id.index_value ) ;
		newPrice.setText( IndexItemData.getNewPrice( itemData ) );
		newPrice.setTextColor( IndexItemData.getColor( itemData ) );

		newPrice = (TextView) itemView.findViewById( R.id.index_updown_value ) ;
		newPrice.setText( IndexItemData.getUpDownValue( itemData ) );
		newPrice.setTextColor( IndexItemData.getColor( itemData ) );

		newPrice = (TextView) itemView.findViewById( R.id.index_updown_persent ) ;
		newPrice.setText( IndexItemData.getUpDownPercent( itemData ) );
		newPrice.setTextColor( IndexItemData.getColor( itemData ) );

		ImageView imageView = (ImageView) itemView.findViewById( R.id.index_updown_arrow ) ;
		// The arrow is chosen by exact color value: -15212288 gives down, -59625 gives up, and
		// anything else removes the image.
		if ( IndexItemData.getColor( itemData ) == -15212288 )
			imageView.setImageResource( R.drawable.down ) ;
		else if ( IndexItemData.getColor( itemData ) == -59625 )
			imageView.setImageResource( R.drawable.up ) ;
		else
			imageView.setImageDrawable( null ) ;

		newPrice = (TextView) itemView.findViewById( R.id.index_price ) ;
		// The amount text shown here is already formatted with a unit by IndexBarHandler.
		newPrice.setText( itemData.amount );
		newPrice.setTextColor( IndexItemData.getColor( itemData ) );
	}
}
