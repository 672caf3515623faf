/*
 * Joins five API interfaces into one type for a single implementation.
 */
package api

interface PassengerApiBundle : UserApi, RideApi, PaymentService, TicketingService, ApiService
