/*
 * Fetches every purchasable ticketing product page by page through the passenger API and maps the
 * response models to internal TicketingProduct values. getTicketingProducts starts loadPages at
 * page 1 with getNextPageResult as the loader. That loader turns each API outcome into an
 * InitialDataState success or error, and loadPages keeps collecting until a last page or an error
 * arrives. Product options are converted into CommandOption subtypes by data type and format, and
 * unsupported options or price types are logged and replaced by null.
 */
package app.calrivik.actions

import api.ApiResult
import api.PassengerApiBundle
import api.logError
import api.toParsedError
import app.logging.Logger
import app.logging.Severity
import app.logging.logWarning
import app.ride.payment.PurchaseStatus
import com.dormeria.lib.api.models.ApiTicketingProductResponse
import com.dormeria.lib.api.models.ApiTicketingProductResponse.PriceType
import money.Money
import resources.R
import calrivik.CommandOption
import calrivik.TicketingProduct
import text.TextRef
import clock.TimeProvider

internal class DefaultGetTicketingProductsAction(
  private val timeProvider: TimeProvider,
  private val iokiService: PassengerApiBundle,
) : GetTicketingProductsAction {

  override suspend fun getTicketingProducts(productSlug: String?) =
    loadPages(
      firstPageToLoad = 1,
      productSlug = productSlug,
      loadedItems = emptyList(),
      pageLoader = ::getNextPageResult,
    )

  /**
   * A response without meta is treated as the last page, so paging stops instead of requesting
   * further pages.
   */
  private suspend fun getNextPageResult(nextPage: Int, productSlug: String?): InitialDataState {
    return when (val result =
        iokiService.listTicketingProducts(
          purchaseStatus = PurchaseStatus.PURCHASABLE,
          productSlug = productSlug,
          page = nextPage,
        )) {
      is ApiResult.Success ->
        InitialDataState.Success(
          ticketingProducts = result.data.map { it.toProduct() },
          lastPage = result.meta?.lastPage ?: true,
        )
      is ApiResult.Failure.HttpFailure -> {
        // Failures flagged as intercepted skip logging here, but an error message is still built
        // and returned.
        if (!result.intercepted) {
          logError(result) { "error loading ticketing shop products" }
        }

        // Uses the message parsed from the error response and falls back to the generic error text
        // when none can be parsed.
        val message = result.toParsedError() ?: TextRef.fromResource(R.string.generic_error)
        InitialDataState.Error(message)
      }
      is ApiResult.Failure.ConnectivityFailure -> {
        logWarning(result.error)
        InitialDataState.Error(TextRef.fromResource(R.string.connectivity_error))
      }
      is ApiResult.Failure.GenericFailure -> {
        logWarning(result.error)
        InitialDataState.Error(TextRef.fromResource(R.string.generic_error))
      }
    }
  }

  private suspend fun loadPages(
    firstPageToLoad: Int,
    productSlug: String?,
    loadedItems: List<TicketingProduct>,
    pageLoader: suspend (page: Int, productSlug: String?) -> InitialDataState,
  ): GetTicketingProductsAction.Result {
    // Example: with three pages where page 3 fails, pages 1 and 2 are accumulated and returned as
    // a success. If page 1 itself fails, the accumulator is empty and the error message from that
    // page is returned as a Failure.
    var pageNumber = firstPageToLoad
    var accumulator = loadedItems

    // Requests further pages until the last one arrives or a request fails
    var pageResult = pageLoader(pageNumber, productSlug)
    // The last successful page is not added inside the loop; the Success branch below appends it.
    while (pageResult is InitialDataState.Success && !pageResult.lastPage) {
      accumulator += pageResult.ticketingProducts
      pageResult = pageLoader(++pageNumber, productSlug)
    }
    return when {
      pageResult is InitialDataState.Success ->
        GetTicketingProductsAction.Result.Success(accumulator + pageResult.ticketingProducts)
      // Earlier pages that loaded successfully win over a later error, so partial data is returned
      // as a success.
      pageResult is InitialDataState.Error && accumulator.isNotEmpty() ->
        GetTicketingProductsAction.Result.Success(accumulator)
      pageResult is InitialDataState.Error ->
        GetTicketingProductsAction.Result.Failure(pageResult.message)
      else ->
        GetTicketingProductsAction.Result.Failure(TextRef.fromResource(R.string.generic_error))
    }
  }

  /**
   * Branch order matters: DATE and DATETIME are checked before isEnum, so a date-formatted enum
   * becomes a date option; the plain STRING branch catches all remaining strings.
   */
  private fun ApiTicketingProductResponse.Option.toOption(
    type: CommandOption.OptionType
  ): CommandOption? =
    when {
      dataType == ApiTicketingProductResponse.DataType.BOOLEAN ->
        CommandOption.BooleanOption(slug, name, description, required, type, null)
      dataType == ApiTicketingProductResponse.DataType.INTEGER ->
        CommandOption.IntegerOption(slug, name, description, required, type, null)
      dataType == ApiTicketingProductResponse.DataType.NUMBER ->
        CommandOption.NumberOption(slug, name, description, required, type, null)
      dataType == ApiTicketingProductResponse.DataType.STRING &&
        dataFormat == ApiTicketingProductResponse.DataFormat.DATE ->
        CommandOption.DateOption(
          slug,
          name,
          description,
          required,
          type,
          null,
          null,
          timeProvider.zoneId(),
        )
      dataType == ApiTicketingProductResponse.DataType.STRING &&
        dataFormat == ApiTicketingProductResponse.DataFormat.DATETIME ->
        CommandOption.DateTimeOption(
          slug,
          name,
          description,
          required,
          type,
          null,
          null,
          null,
          null,
          timeProvider.zoneId(),
        )
      // Each enum item becomes a dropdown item carrying the same slug, name, description and
      // value.
      dataType == ApiTicketingProductResponse.DataType.STRING && isEnum ->
        CommandOption.DropdownOption(
          slug,
          name,
          description,
          required,
          type,
          items.map { it.toEnumOption() },
          null,
        )
      dataType == ApiTicketingProductResponse.DataType.STRING ->
        CommandOption.StringOption(slug, name, description, required, type, null)
      else -> {
        // The level is checked first so the message string is only built when a warning would
        // actually be logged.
        if (Logger.isLoggable(Severity.WARN)) {
          Logger.warn(this, "Unsupported DataType from backend for '$this'", null)
        }
        null
      }
    }

  private fun ApiTicketingProductResponse.EnumItem.toEnumOption():
    CommandOption.DropdownOption.DropdownItem =
    CommandOption.DropdownOption.DropdownItem(
      slug = slug,
      name = name,
      description = description,
      value = value,
    )

  /**
   * Price is null when the response has none. Options whose type cannot be converted are dropped
   * by mapNotNull, so the product keeps only its supported options.
   */
  private fun ApiTicketingProductResponse.toProduct(): TicketingProduct =
    TicketingProduct(
      id = id,
      slug = slug,
      name = name,
      description = description,
      purchasable = purchasable,
      purchasableFrom = purchasableFrom,
      purchasableUntil = purchasableUntil,
      priceType = priceType.toInternalPriceType(),
      price = price?.let { Money(it.amount, it.currency) },
      purchaseOptions =
        purchaseOptions.mapNotNull { it.toOption(CommandOption.OptionType.PURCHASE) },
      redemptionOptions =
        redemptionOptions.mapNotNull { it.toOption(CommandOption.OptionType.REDEMPTION) },
    )

  private fun PriceType.toInternalPriceType(): TicketingProduct.PriceType? =
    when (this) {
      ApiTicketingProductResponse.PriceType.EXACT -> TicketingProduct.PriceType.EXACT
      ApiTicketingProductResponse.PriceType.MIN -> TicketingProduct.PriceType.MIN
      // UNSUPPORTED becomes a null price type and is logged at error severity.
      ApiTicketingProductResponse.PriceType.UNSUPPORTED -> {
        if (Logger.isLoggable(Severity.ERROR)) {
          Logger.error(this, "Unsupported price type encountered for ticketing product: $this", null)
        }
        null
      }
    }
}
