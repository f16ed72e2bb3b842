/*
 * Copies one IndexItemData into an index-bar item view. It sets the name, price, change, percent
 * and amount texts, colors all of them with the item's color, and picks the arrow image from that
 * color. The marquee passed in is stored, but run reads only the view and the data.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.base.items.IndexBarMarqueen;

public class IndexBarItemRunner implements Runnable
{
	final IndexBarMarqueen marquee;
	final View itemView;
	final IndexItemData itemData;

	public IndexBarItemRunner( IndexBarMarqueen marquee, View view, IndexItemData data )
	{
		this.marquee = marquee;
		this.itemView = view;
		this.itemData = data;
	}

	@SuppressWarnings ( "deprecation" )
	@Override
	public void run()
	{
		// A single TextView variable is reused for each field lookup. Every id must exist in the
		// item layout, or the call on the lookup result fails.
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
		// The arrow follows an exact color match: -15212288 shows the down image, -59625 shows the
		// up image, and any other color clears the image. A color produced elsewhere must equal
		// one of these values for an arrow to show.
		if ( IndexItemData.getColor( itemData ) == -15212288 )
			imageView.setImageResource( R.drawable.down ) ;
		else if ( IndexItemData.getColor( itemData ) == -59625 )
			imageView.setImageResource( R.drawable.up ) ;
		else
			imageView.setImageDrawable( null ) ;

		newPrice = (TextView) itemView.findViewById( R.id.index_price ) ;
		// The amount is read from the field directly, not through a static accessor.
		newPrice.setText( itemData.amount );
		newPrice.setTextColor( IndexItemData.getColor( itemData ) );
	}
}
