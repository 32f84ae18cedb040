/*
 * Renders a TableContent as a grid of styled text cells inside a reusable list item, with an
 * optional HTML title, an optional header row and optional header cells leading each body row.
 * bind supplies the container width: when none is known yet it defers rendering until the
 * container has been laid out. renderTable then clears the layout, works out columnCount, and
 * builds rows through createRow and addCell. addCell sizes every cell from tableWidth and
 * columnCount, so both must be set before any cell is created.
 */
package mobi.zennotix.android.pellatix.adw.adapters.viewholders.article;

import android.support.annotation.DrawableRes;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mecom.destentor.nl.R;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.adw.models.article.content.TableContent;

public class TableViewHolder extends ContentViewHolder {

    @BindView(R.id.table_container)
    LinearLayout tableContainer;
    @BindView(R.id.table_layout)
    TableLayout tableLayout;
    @BindView(R.id.textview_header)
    TextView textviewHeader;

    /**
     * Widest row of the current table, where a leading row-header cell counts as one column.
     * addCell reads it for cell widths, so renderTable recomputes it before creating cells.
     */
    private int columnCount;
    /**
     * Pixel width of tableContainer; 0 means not yet measured. Once set it is kept for later binds
     * of this holder, so every following table reuses the first measured width.
     */
    int tableWidth;

    public TableViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, itemView);
    }

    private void renderTable(TableContent table) {
        // Remove all views from TableLayout so that re-rendering isn't an issue
        tableLayout.removeAllViews();
        // The count is built as a running maximum, so it must start from zero or a wider earlier
        // table would leak into this one.
        columnCount = 0;

        // Render title
        if (!TextUtils.isEmpty(table.title)) {
            textviewHeader.setText(Html.fromHtml(table.title));
        } else {
            // The holder is reused, so an empty title must clear the text or the previous table's
            // title would stay visible.
            textviewHeader.setText(null);
        }

        // Initialize column count
        if (table.headers.length > 0) {
            columnCount = table.headers.length;
        }
        // Example: with 2 headers, row headers present and a data row of 3 values, that row counts
        // as 4, so columnCount becomes 4.
        for (String[] row : table.rows) {
            int rowColumns = row.length;
            if (table.rowHeaders.length > 0) {
                rowColumns += 1;
            }
            if (rowColumns > columnCount) {
                columnCount = rowColumns;
            }
        }

        // Render header row
        if (table.headers.length > 0) {
            TableRow headerRow = createRow();
            for (String headerItem : table.headers) {
                addCell(headerRow, CellStyle.HEADER, headerItem);
            }
        }

        // Render body rows
        if (table.rowHeaders.length > 0) {
            int row = 0;
            // When row headers exist they drive the body: each one yields exactly one row. Data
            // rows past rowHeaders.length are not drawn, and a row header with no matching data
            // row gets only its header cell.
            for (String headerItem : table.rowHeaders) {
                TableRow dataRow = createRow();

                addCell(dataRow, CellStyle.HEADER, headerItem);
                if (table.rows.length > row) {
                    for (String cellItem : table.rows[row]) {
                        // Zebra striping by data index: row 0 takes NORMAL_EVEN, row 1 NORMAL_ODD,
                        // and so on. The header row is not counted.
                        addCell(dataRow, row % 2 == 0 ? CellStyle.NORMAL_EVEN : CellStyle.NORMAL_ODD, cellItem);
                    }
                }
                row++;
            }
        } else {
            int row = 0;
            for (String[] rowItems : table.rows) {
                TableRow dataRow = createRow();
                for (String cellItem : rowItems) {
                    addCell(dataRow, row % 2 == 0 ? CellStyle.NORMAL_EVEN : CellStyle.NORMAL_ODD, cellItem);
                }
                row++;
            }
        }
    }

    /**
     * Adds the row to tableLayout before returning it, so the cells the caller adds land in an
     * attached row and rows appear in creation order.
     */
    private TableRow createRow() {
        // Create layout params
        TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams();
        rowParams.height = TableLayout.LayoutParams.WRAP_CONTENT;
        rowParams.width = TableLayout.LayoutParams.WRAP_CONTENT;

        // Create the row
        TableRow row = new TableRow(tableLayout.getContext());
        row.setLayoutParams(rowParams);
        tableLayout.addView(row);

        return row;
    }

    private void addCell(TableRow row, CellStyle style, String text) {
        // Create layout params
        TableRow.LayoutParams cellParams = new TableRow.LayoutParams();
        cellParams.height = TableRow.LayoutParams.MATCH_PARENT;
        // Width per cell: 1 column takes the full tableWidth, 2 columns take half each, and 3 or
        // more take 40% each. For example, 1000 px with 4 columns gives 400 px cells and a 1600 px
        // row.
        switch (columnCount) {
            case 1:
                cellParams.width = tableWidth;
                break;
            case 2:
                cellParams.width = (int) (tableWidth * 0.5);
                break;
            default:
                cellParams.width = (int) (tableWidth * 0.4);
                break;
        }

        // Create the cell
        TextView cell = new TextView(new ContextThemeWrapper(tableLayout.getContext(), style.styleRes));
        cell.setLayoutParams(cellParams);
        cell.setBackgroundDrawable(ContextCompat.getDrawable(tableLayout.getContext(), style.backgroundRes));
        // An empty value still adds a cell with no text, so the columns after it stay aligned.
        if (!TextUtils.isEmpty(text)) {
            cell.setText(Html.fromHtml(text));
        }

        row.addView(cell);
    }

    @Override
    public final void bind(Object item) {
        // Any item that is not a TableContent throws ClassCastException here.
        final TableContent table = (TableContent) item;

        // Get table width from container. If we don't have one yet (this can happen the first time), post the render to
        // the tableContainer and wait there.
        if (tableWidth == 0) {
            // The runnable captures this call's table, so the deferred render draws the item from
            // this bind. If the measured width is still 0, the next bind posts again. If the
            // holder is rebound before the post runs, both renders run in order and the last one
            // wins, since renderTable clears the layout first.
            tableContainer.post(new Runnable() {
                @Override
                public void run() {
                    tableWidth = tableContainer.getWidth();
                    renderTable(table);
                }
            });
        } else {
            renderTable(table);
        }
    }

    /**
     * Pairs a cell background with a text style. HEADER is used for the header row and for the
     * leading row-header cells. The two NORMAL styles share a text style and differ only in
     * background.
     */
    private enum CellStyle {
        HEADER(R.drawable.shape_bg_table_cell_header, R.style.AdwTheme_TextView_Article_TableHeaderCell),
        NORMAL_ODD(R.drawable.shape_bg_table_cell_normal_odd, R.style.AdwTheme_TextView_Article_TableCell),
        NORMAL_EVEN(R.drawable.shape_bg_table_cell_normal_even, R.style.AdwTheme_TextView_Article_TableCell);

        @DrawableRes
        private final int backgroundRes;

        @StyleRes
        private final int styleRes;

        CellStyle(@DrawableRes int backgroundRes, @StyleRes int styleRes) {
            this.backgroundRes = backgroundRes;
            this.styleRes = styleRes;
        }
    }
}
